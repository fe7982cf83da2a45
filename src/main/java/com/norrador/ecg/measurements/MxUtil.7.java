package com.norrador.ecg.measurements;

// Lead label tables and the helpers that build abnormal Q-wave and hyperacute T-wave results.
public final class MxUtil {
    // Lead labels.  Index map:
    //   LEAD_LABELS[0..5]  = Lead I, II, III, aVR, aVL, aVF (limb leads)
    //   LEAD_LABELS[6..11] = V1, V2, V3, V4, V5, V6 (chest leads)
    // LEAD6L_LABELS holds the first six entries.
    public static final String[] LEAD_LABELS = {"I", "II", "III", "aVR", "aVL", "aVF", "V1", "V2", "V3", "V4", "V5", "V6"};
    public static final String[] LEAD6L_LABELS = {"I", "II", "III", "aVR", "aVL", "aVF"};
    /** 6L mode: abnormal Q-wave duration thresholds for leads I, II, III, aVR, aVL, aVF. */
    public static int[] get6LAbnormalQThresh() {
        // The array is sized from LEAD6L_LABELS, so entry order follows that table. All six
        // entries are 30 here, while the TI PI 6L table below uses 40 for lead III.
        int[] thresh = new int[LEAD6L_LABELS.length];
        thresh[0] = 30; // I
        thresh[1] = 30; // II
        thresh[2] = 30; // III
        thresh[3] = 30; // AVR
        thresh[4] = 30; // AVL
        thresh[5] = 30; // AVF
        return thresh;
    }

    /**
     * TI PI-Series abnormal Q-wave duration thresholds, indexed like LEAD_LABELS.
     */
    public static int[] getTIPIAbnormalQThresh() {
        // The pattern functions below pass their own literal thresholds (III 40, V1 to V3 1, V4
        // 20, the rest 30). These match this table, but neither reads the other, so an edit to one
        // leaves the other unchanged.
        int[] thresh = new int[LEAD_LABELS.length];
        thresh[0] = 30; // I
        thresh[1] = 30; // II
        thresh[2] = 40; // III
        thresh[3] = 30; // aVR
        thresh[4] = 30; // aVL
        thresh[5] = 30; // aVF
        // A threshold of 1 passes any duration of at least 1 in V1 to V3. The amplitude test then
        // decides the result for these leads.
        thresh[6] = 1; // V1
        thresh[7] = 1; // V2
        thresh[8] = 1; // V3
        thresh[9] = 20; // V4
        thresh[10] = 30; // V5
        thresh[11] = 30; // V6
        return thresh;
    }
    /** TI PI-Series 6L abnormal Q-wave duration thresholds, indexed like LEAD6L_LABELS. */
    public static int[] get6LTIPIAbnormalQThresh() {
        int[] thresh = new int[LEAD6L_LABELS.length];
        thresh[0] = 30; // I
        thresh[1] = 30; // II
        thresh[2] = 40; // III
        thresh[3] = 30; // AVR
        thresh[4] = 30; // AVL
        thresh[5] = 30; // AVF
        return thresh;
    }

    /**
     * A lead is abnormal when both values are valid, duration is at least dur_thresh (inclusive)
     * and |amplitude| is above 100 (strict). Taking the absolute value lets negative deflections
     * count. An out-of-range index returns false instead of throwing, so the 12-lead patterns run
     * on 6-element arrays and their V-lead terms are just false. Only the duration length is
     * checked, so the amplitude array must be at least as long.
     */
    public static boolean isQWaveAbnormal(int leadi, int dur_thresh, int[] q_wave_amplitude, int[] q_wave_duration) {
        if (leadi < 0 || leadi >= q_wave_duration.length) return false;
        return isValid(q_wave_duration[leadi]) && isValid(q_wave_amplitude[leadi])
                && q_wave_duration[leadi] >= dur_thresh
                && Math.abs(q_wave_amplitude[leadi]) > 100;
    }
    /**
     * Each rule needs a primary lead plus at least one partner. Each rule that fires turns x into
     * 10*x+1, so the result has one digit 1 per fired rule. For example, rules 1, 3 and 4 firing
     * gives 111. The value does not show which rules fired, and the callers here only test it for
     * > 0. It is at most 1111.
     */
    public static int abnormalInfQWaves(int[] q_wave_amplitude, int[] q_wave_duration) {
        // Inferior
        int inferior_abn_q = 0;
        if (isQWaveAbnormal(2, 40, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(5, 30, q_wave_amplitude, q_wave_duration))) {
            inferior_abn_q = 1;
        }
        if (isQWaveAbnormal(5, 30, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(2, 40, q_wave_amplitude, q_wave_duration))) {
            // If rule 1 did not fire, 10*0+1 gives 1, the same value as rule 1 alone.
            inferior_abn_q = 10 * inferior_abn_q + 1;
        }
        if (isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(5, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(2, 40, q_wave_amplitude, q_wave_duration))) {
            inferior_abn_q = 10 * inferior_abn_q + 1;
        }
        // This rule joins lead II to the lateral leads I, V5 and V6.
        if (isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(0, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(10, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(11, 30, q_wave_amplitude, q_wave_duration))) {
            inferior_abn_q = 10 * inferior_abn_q + 1;
        }
        return inferior_abn_q;
    }
    public static int abnormal6LInfQWaves(int[] q_wave_amplitude, int[] q_wave_duration) {
        // Inferior in 6-lead mode: limb leads only.
        int inferior_abn_q = 0;
        if (isQWaveAbnormal(2, 40, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(5, 30, q_wave_amplitude, q_wave_duration))) {
            inferior_abn_q = 1;
        }
        if (isQWaveAbnormal(5, 30, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(2, 40, q_wave_amplitude, q_wave_duration))) {
            inferior_abn_q = 10 * inferior_abn_q + 1;
        }
        if (isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(5, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(2, 40, q_wave_amplitude, q_wave_duration))) {
            inferior_abn_q = 10 * inferior_abn_q + 1;
        }
        if (isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration)
                && isQWaveAbnormal(0, 30, q_wave_amplitude, q_wave_duration)) {
            inferior_abn_q = 10 * inferior_abn_q + 1;
        }
        return inferior_abn_q;
    }
    public static int abnormalLatQWaves(int[] q_wave_amplitude, int[] q_wave_duration) {
        // Lateral
        int lateral_abn_q = 0;
        if (isQWaveAbnormal(0, 30, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(4, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(10, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(11, 30, q_wave_amplitude, q_wave_duration))) {
            lateral_abn_q = 1;
        }
        if (isQWaveAbnormal(4, 30, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(0, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(11, 30, q_wave_amplitude, q_wave_duration))) {
            lateral_abn_q = 10 * lateral_abn_q + 1;
        }
        // V4 is tested at 20, matching its table entry.
        if (isQWaveAbnormal(10, 30, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(0, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(9, 20, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(11, 30, q_wave_amplitude, q_wave_duration))) {
            lateral_abn_q = 10 * lateral_abn_q + 1;
        }
        if (isQWaveAbnormal(11, 30, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(0, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(4, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(10, 30, q_wave_amplitude, q_wave_duration))) {
            lateral_abn_q = 10 * lateral_abn_q + 1;
        }
        return lateral_abn_q;
    }
    /**
     * Two rules at most, so the result is 0, 1 or 11.
     */
    public static int abnormal6LLatQWaves(int[] q_wave_amplitude, int[] q_wave_duration) {
        // Lateral in 6-lead mode: limb leads only (no V5/V6).
        int lateral_abn_q = 0;
        if (isQWaveAbnormal(0, 30, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(4, 30, q_wave_amplitude, q_wave_duration))) {
            lateral_abn_q = 1;
        }
        if (isQWaveAbnormal(4, 30, q_wave_amplitude, q_wave_duration)
                && isQWaveAbnormal(0, 30, q_wave_amplitude, q_wave_duration)) {
            lateral_abn_q = 10 * lateral_abn_q + 1;
        }
        return lateral_abn_q;
    }
    public static int abnormalAntQWaves(int[] q_wave_amplitude, int[] q_wave_duration) {
        // Anterior
        int anterior_abn_q = 0;
        // The first anterior rule needs both V1 and V2, each at the duration threshold of 1.
        if (isQWaveAbnormal(6, 1, q_wave_amplitude, q_wave_duration) && 
                isQWaveAbnormal(7, 1, q_wave_amplitude, q_wave_duration)) {
            anterior_abn_q = 1;
        }
        if (isQWaveAbnormal(7, 1, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(6, 1, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(8, 1, q_wave_amplitude, q_wave_duration))) {
            anterior_abn_q = 10 * anterior_abn_q + 1;
        }
        if (isQWaveAbnormal(8, 1, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(7, 1, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(9, 20, q_wave_amplitude, q_wave_duration))) {
            anterior_abn_q = 10 * anterior_abn_q + 1;
        }
        // V4 (20) pairs with V3 or with V5 at 30.
        if (isQWaveAbnormal(9, 20, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(8, 1, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(10, 30, q_wave_amplitude, q_wave_duration))) {
            anterior_abn_q = 10 * anterior_abn_q + 1;
        }
        return anterior_abn_q;
    }
    /**
     * Returns 1.0 if any region pattern fires, otherwise 0.0. LBBB or EP forces 0.0 before any
     * pattern is evaluated.
     */
    public static double abnormalQWaves(boolean lvh, boolean rbbb, boolean lbbb,
                                        boolean erepol, boolean ep, boolean pericard,
                                        int[] q_wave_amplitude, int[] q_wave_duration) {
        double flag = 0;

        if (!lbbb && !ep) {
            int inferior_abn_q = abnormalInfQWaves(q_wave_amplitude, q_wave_duration);
            int lateral_abn_q = abnormalLatQWaves(q_wave_amplitude, q_wave_duration);
            int anterior_abn_q = abnormalAntQWaves(q_wave_amplitude, q_wave_duration);

            // Each term is a nonnegative repunit of at most 1111, so the sum cannot overflow and
            // is > 0 when any rule fired.
            if (inferior_abn_q + lateral_abn_q + anterior_abn_q > 0) {
                flag= 1;
            }
        }

        return flag;
    }
    /** 6-lead mode abnormal-Q-wave detection:
     * - Inferior: abnormal6LInfQWaves
     * - Lateral: abnormal6LLatQWaves
     * - Anterior: V leads unavailable (0)
     * Returns 1.0 if the inferior or lateral pattern fires (and neither LBBB nor EP is set). */
    public static double abnormal6LQWaves(boolean lvh, boolean rbbb, boolean lbbb,
                                          boolean erepol, boolean ep, boolean pericard,
                                          int[] q_wave_amplitude, int[] q_wave_duration) {
        double flag = 0;

        // Same LBBB/EP gate as the 12-lead version.
        if (!lbbb && !ep) {
            int inferior_abn_q = abnormal6LInfQWaves(q_wave_amplitude, q_wave_duration);
            int lateral_abn_q = abnormal6LLatQWaves(q_wave_amplitude, q_wave_duration);
            // Anterior: V leads missing in 6L mode, no anterior-pattern detection possible.
            int anterior_abn_q = 0;

            if (inferior_abn_q + lateral_abn_q + anterior_abn_q > 0) {
                flag = 1;
            }
        }

        return flag;
    }
    // Tall T-wave thresholds (HT_* values / 100)
    // I 	II 	III	aVL	aVF	V1	V2	V3	V4	V5	V6
    // 2.5	5.0	5.0	2.5	5.0	3.5	10.0 10.0 10.0 6.0 4.0
    public static boolean isTWaveHyperAcute(int leadi, int tw_thresh, 
                                             int[] r_wave_amplitude, int[] st_amplitude, int[] t_wave_amplitude, int[] tp_wave_amplitude) {
        // The index is checked against t_wave_amplitude only. The R, ST and TP arrays must be at
        // least as long.
        if (leadi < 0 || leadi >= t_wave_amplitude.length) return false;
        // tw becomes the larger of the T and TP amplitudes that are valid and positive, with a
        // floor of 0. If both are negative or invalid, tw stays 0, both ratios stay 0 and the
        // result is false.
        int tw = 0;
        if (isValid(t_wave_amplitude[leadi]) && t_wave_amplitude[leadi] > tw) {
            tw = t_wave_amplitude[leadi];
        }
        if (isValid(tp_wave_amplitude[leadi]) && tp_wave_amplitude[leadi] > tw) {
            tw = tp_wave_amplitude[leadi];
        }
        
        double tr_ratio = 0.0;
        if (tw > 0) {
            // R must be valid and positive. Otherwise tr_ratio stays 0, which fails the 0.5 test
            // and avoids dividing by zero.
            if (isValid(r_wave_amplitude[leadi]) && r_wave_amplitude[leadi] > 0) {
                tr_ratio = tw / (double) r_wave_amplitude[leadi];
            }
        }
        
        double stt_ratio = 0.0;
        // Chest leads (V1..V6) use a higher ST amplitude threshold.
        int st_threshold = 100;
        if (leadi >= 6 && leadi <= 11) {
            st_threshold = 200;
        }
        
        // ST must be strictly above the lead's threshold. ST equal to 100 on a limb lead, or 200
        // on a chest lead, leaves stt_ratio at 0 and the result is false.
        if (tw > 0 && isValid(st_amplitude[leadi]) && st_amplitude[leadi] > st_threshold) { 
            stt_ratio = st_amplitude[leadi] / (double) tw;
        }

        // The height test uses the raw T amplitude, not tw, so a tall TP raises tw (and lowers
        // ST/tw) but cannot meet tw_thresh alone. Example for V5 (threshold 600): T=600, TP=400,
        // R=1000, ST=250 gives tw 600, T/R 0.6 and ST/tw about 0.42, so the result is true. With
        // ST=200 the strict > 200 test fails and the result is false.
        if (isValid(t_wave_amplitude[leadi]) && t_wave_amplitude[leadi] >= tw_thresh && tr_ratio >= 0.5 && stt_ratio >= 0.25)
            return true;
        return false;
    }
    /**
     * Same repunit scheme as the Q-wave patterns: one digit 1 per fired rule, at most 1111. The
     * HT_ values are the header table times 100. aVR (index 3) is never tested.
     */
    public static int getInfHyperAcuteTWave(int[] r_wave_amplitude, int[] st_amplitude, int[] t_wave_amplitude, int[] tp_wave_amplitude) {
        final int HT_I = 250;
        final int HT_II = 500;
        final int HT_III = 500;
        final int HT_aVL = 250;
        final int HT_aVF = 500;
        final int HT_V1 = 350;
        final int HT_V2 = 1000;
        final int HT_V3 = 1000;
        final int HT_V4 = 1000;
        final int HT_V5 = 600;
        final int HT_V6 = 400;
        int inferior_tall_t = 0;
        if (isTWaveHyperAcute(5, HT_aVF, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) && (
                isTWaveHyperAcute(1, HT_II, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(2, HT_III, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude))) {
            inferior_tall_t = 1;
        }
        if (isTWaveHyperAcute(2, HT_III, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) && (
                isTWaveHyperAcute(1, HT_II, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(5, HT_aVF, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude))) {
            inferior_tall_t = 10 * inferior_tall_t + 1;
        }
        if (isTWaveHyperAcute(1, HT_II, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) && (
                isTWaveHyperAcute(2, HT_III, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(5, HT_aVF, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude))) {
            inferior_tall_t = 10 * inferior_tall_t + 1;
        }
        // This rule joins lead II to lead I, V5 or V6. On 6-element arrays the V5/V6 terms are
        // false.
        if (isTWaveHyperAcute(1, HT_II, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) && (
                isTWaveHyperAcute(0, HT_I, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(10, HT_V5, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(11, HT_V6, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude))) {
            inferior_tall_t = 10 * inferior_tall_t + 1;
        }
        return inferior_tall_t;
    }
    /**
     * Indices used are 0, 1, 2 and 5 only, so 6-element arrays are in range.
     */
    public static int get6LInfHyperAcuteTWave(int[] r_wave_amplitude, int[] st_amplitude, int[] t_wave_amplitude, int[] tp_wave_amplitude) {
        // Same checks as the 12-lead version, without the V leads; lead I is the third leg here.
        final int HT_I = 250;
        final int HT_II = 500;
        final int HT_III = 500;
        final int HT_aVL = 250;
        final int HT_aVF = 500;
        int inferior_tall_t = 0;
        if (isTWaveHyperAcute(5, HT_aVF, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) && (
                isTWaveHyperAcute(1, HT_II, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(2, HT_III, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude))) {
            inferior_tall_t = 1;
        }
        if (isTWaveHyperAcute(2, HT_III, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) && (
                isTWaveHyperAcute(1, HT_II, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(5, HT_aVF, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude))) {
            inferior_tall_t = 10 * inferior_tall_t + 1;
        }
        if (isTWaveHyperAcute(1, HT_II, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) && (
                isTWaveHyperAcute(2, HT_III, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(5, HT_aVF, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude))) {
            inferior_tall_t = 10 * inferior_tall_t + 1;
        }
        if (isTWaveHyperAcute(1, HT_II, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude)
                && isTWaveHyperAcute(0, HT_I, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude)) {
            inferior_tall_t = 10 * inferior_tall_t + 1;
        }
        return inferior_tall_t;
    }
    
    /** Lateral hyperacute T-wave pattern. */
    public static int getLatHyperAcuteTWave(int[] r_wave_amplitude, int[] st_amplitude, int[] t_wave_amplitude, int[] tp_wave_amplitude) {
        final int HT_I = 250;
        final int HT_II = 500;
        final int HT_III = 500;
        final int HT_aVL = 250;
        final int HT_aVF = 500;
        final int HT_V1 = 350;
        final int HT_V2 = 1000;
        final int HT_V3 = 1000;
        final int HT_V4 = 1000;
        final int HT_V5 = 600;
        final int HT_V6 = 400;
        int lateral_tall_t = 0;
        if (isTWaveHyperAcute(0, HT_I, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) && (
                isTWaveHyperAcute(1, HT_II, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(4, HT_aVL, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(10, HT_V5, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(11, HT_V6, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude))) {
            lateral_tall_t = 1;
        }
        if (isTWaveHyperAcute(4, HT_aVL, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) && (
                isTWaveHyperAcute(0, HT_I, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(11, HT_V6, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude))) {
            lateral_tall_t = 10 * lateral_tall_t + 1;
        }
        // V4 is tested at its own threshold of 1000. The other partners use their listed values.
        if (isTWaveHyperAcute(10, HT_V5, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) && (
                isTWaveHyperAcute(0, HT_I, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(1, HT_II, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(9, HT_V4, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(11, HT_V6, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude))) {
            lateral_tall_t = 10 * lateral_tall_t + 1;
        }
        if (isTWaveHyperAcute(11, HT_V6, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) && (
                isTWaveHyperAcute(0, HT_I, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(1, HT_II, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(4, HT_aVL, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(10, HT_V5, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude))) {
            lateral_tall_t = 10 * lateral_tall_t + 1;
        }
        return lateral_tall_t;
    }

}
