/*
 * Holds the averaged beat, or portrait, of a family of similar beats. EcgData keeps the signal,
 * and this class adds the fiducial index, a template of the samples around that index, the sorted
 * ids of the child beats, a feature list and an annotation code. Each constructor sets the signal,
 * then measurements, then window parameters, then the template, because the template size comes
 * from AOD_WINDOW_. compareTo aligns another beat's template against this one. updatePortrait
 * rebuilds the signal by averaging the child beats cut from a lead, then rebuilds the template.
 */
package com.norrador.ecg;

import com.norrador.ecg.analysis.AlgorithmDataset;
import com.norrador.ecg.analysis.IAlgorithmDataset;
import com.norrador.ecg.analysis.IAlgorithmLookupService;
import com.norrador.ecg.analysis.IAlgorithmObject;
import com.norrador.ecg.analysis.IAlgorithmService;
import com.norrador.ecg.analysis.IAlgorithmServicesConstants;
import com.norrador.ecg.exceptions.AlgorithmExecutionException;
import com.norrador.ecg.exceptions.ECGDataNotAvailableException;
import com.norrador.ecg.exceptions.IncompleteServiceException;
import com.norrador.ecg.exceptions.InsufficientDataException;
import com.norrador.ecg.util.IEcgMatchInfo;
import com.norrador.math.Conversions;
import com.norrador.math.MathFunctions;
import com.norrador.measurements.IQrstFeature;
import com.norrador.measurements.IQrstFeatureList;
import com.norrador.measurements.QrstFeature;
import com.norrador.measurements.QrstFeatureList;
import com.norrador.util.Algorithms;
import com.norrador.util.LongComparator;

import java.util.Iterator;
import java.util.TreeSet;

public class FamilyPortrait extends EcgData implements IMITAnnotationConstants, IAlgorithmServicesConstants, IFamilyPortrait {

	/**
	 * Half-width in samples of the template around fiducial_; clamped so that it plus WIGGLE_
	 * stays inside the beat on both sides.
	 */
	private int AOD_WINDOW_;
	/**
	 * Extra samples added to the width of the beat template requested in compareTo, then added
	 * back to the match offset.
	 */
	private int WIGGLE_;
	/**
	 * Child count above which formPortrait averages a strided subset instead of every child.
	 */
	private int MAX_N_BTS2USE_ = 3000;
	private int EPSILON_;
	/**
	 * Copy of signal_ from fiducial_ - AOD_WINDOW_ to fiducial_ + AOD_WINDOW_, so its length is 2
	 * * AOD_WINDOW_ + 1; rebuilt whenever the signal or window changes.
	 */
	private int[] template_;
	/**
	 * Child ids in LongComparator order; formPortraitAll and formSubsetPortrait treat each id as
	 * the lead sample index of that child's fiducial.
	 */
	private TreeSet<Long> children_;
	private int fiducial_;
	/**
	 * Index into ANNOT_NAMES and ANNOT_LABELS; kept non-negative by setFamilyAnnotation.
	 */
	private int annotation_code_;
	/**
	 * Always starts with a GLOBAL FIDUCIAL feature, see initMeasurements.
	 */
	private IQrstFeatureList measurements_;

	public FamilyPortrait(int[] signal, int resolution, int sample_rate, int fiducial) throws ECGDataNotAvailableException, IllegalArgumentException {
		super(signal, resolution, sample_rate);
		// fiducial_ must be set before initMeasurements and the window clamping, which both read
		// it.
		fiducial_ = fiducial;
		initMeasurements();
		setupDefaultParameters();
		setupTemplate();
		children_ = new TreeSet<Long>(new LongComparator());
		annotation_code_ = 1; // normal by default
	}

	public FamilyPortrait(int[] signal, int resolution, int sample_rate, int fiducial, int aod_window, int wiggle) throws ECGDataNotAvailableException, IllegalArgumentException {
		super(signal, resolution, sample_rate);
		fiducial_ = fiducial;
		initMeasurements();
		// setupParameters may already build the template; setupTemplate below rebuilds it from the
		// same window.
		setupParameters(aod_window, wiggle);
		setupTemplate();
		children_ = new TreeSet<Long>(new LongComparator());
		annotation_code_ = 1; // normal by default
	}

	/**
	 * Builds a one-child portrait from a beat, taking its signal, rate, resolution and fiducial
	 * and seeding children_ with the beat's id.
	 */
	public FamilyPortrait(IEcgBeat beat) throws ECGDataNotAvailableException, IllegalArgumentException {

		if (beat == null) throw new IllegalArgumentException("FamilyPortrait::constructor - null beat data");
		super.setSignalData(beat.getSignalData(), beat.getSampleRate());
		super.setResolution(beat.getResolution());
		fiducial_ = beat.getFiducial();
		initMeasurements();
		setupDefaultParameters();
		// An empty beat gets no template, so template_ stays null until setupParameters or
		// updatePortrait runs with data.
		if (getNumberOfSamples() > 0) setupTemplate();
		children_ = new TreeSet<Long>(new LongComparator());
		children_.add((long) beat.getID());
		annotation_code_ = 1; // normal by default
	}

	public void setMaxNumberBeats4Portrait(int n) {
		MAX_N_BTS2USE_ = n;
	}

	@Override
	public void setFamilyAnnotation(int annotation_code) {
		// Negative codes become 0 and codes of 49 or more become 13; for example 60 is stored as
		// 13 and 7 as 7.
		if (annotation_code < 0) annotation_code_ = 0;
		else if (annotation_code >= 49) annotation_code_ = 13; // weird
		else annotation_code_ = annotation_code;
	}

	@Override
	public int getFamilyAnnotation() { return annotation_code_; }

	/**
	 * adjustToGlobalIsoelectric is a method to normalize the portrait to global
	 * isoelectric if it was determined in the measurements - hardwired to use 40ms separation
	 * between qrs onset and global isoelectric
	 */
	@Override
	public void adjustToGlobalIsoelectric() {

		if (measurements_.size() == 0) return;
		IQrstFeature feat = measurements_.get("GLOBAL QRSONSET");
		if (feat == null) return;
		// Onset sample index of the QRS; the baseline is averaged over the 40 ms ending at it.
		int stopi = feat.intValue();
		int DELTA40 = Conversions.msToSamples(40, getSampleRate());
		// With DELTA40 = 20 and onset 150, samples 130 to 150 inclusive, 21 values, are averaged.
		int starti = stopi - DELTA40;
		// The portrait is left unchanged when the window would start before the signal or the
		// onset lies past its end.
		if (starti > stopi || starti < 0) return;
		if (stopi >= signal_.length) return;
		int iso = 0;

		// starti equals stopi only when DELTA40 is 0; then the single onset sample is the
		// baseline.
		if (starti != stopi) {

			for (int i = starti; i <= stopi; i++)
				iso += signal_[i];
			// Integer division truncates the mean toward zero.
			iso = iso / (stopi - starti + 1);
		}
		else iso = signal_[starti];

		// Signal and template get the same shift so that later comparisons keep matching the
		// stored signal.
		for (int i = 0; i < signal_.length; i++)
			signal_[i] -= iso;
		for (int i = 0; i < template_.length; i++)
			template_[i] -= iso;
	}

	@Override
	public IQrstFeatureList getMeasurements() { return measurements_; }

	@Override
	public void addMeasurement(IQrstFeatureList measurements) throws IllegalArgumentException {

		if (measurements == null) throw new IllegalArgumentException("FamilyPortrait::addMeasurement - null measurements");
		measurements_.add(measurements);
	}

	@Override
	public void addMeasurement(IQrstFeature feature) throws IllegalArgumentException {

		if (feature == null) throw new IllegalArgumentException("FamilyPortrait::addMeasurement - null feature");
		measurements_.add(feature);
	}

	@Override
	public void removeMeasurement(String id) throws IllegalArgumentException {

		if (id == null) throw new IllegalArgumentException("FamilyPortrait::removeMeasurement - null measurement id");
		measurements_.remove(id);
	}

	@Override
	public void removeMeasurement(IQrstFeatureList measurements) throws IllegalArgumentException {

		if (measurements == null) throw new IllegalArgumentException("FamilyPortrait::removeMeasurement - null measurements");
		measurements_.remove(measurements);
	}

	@Override
	public void removeMeasurement(IQrstFeature feature) throws IllegalArgumentException {

		if (feature == null) throw new IllegalArgumentException("FamilyPortrait::removeMeasurement - null feature");
		measurements_.remove(feature);
	}

	/**
	 * Leaves a fresh list holding the fiducial and length features rather than an empty one.
	 */
	@Override
	public void clearMeasurements() { initMeasurements(); }

	@Override
	public void applyAnalysis(IAlgorithmLookupService serviceprovider) throws IllegalArgumentException, InsufficientDataException, IncompleteServiceException, AlgorithmExecutionException {

		if (serviceprovider == null) throw new IllegalArgumentException("FamilyPortrait::applyAnalysis - null service provider");
		// caliper
		IAlgorithmService algolet = serviceprovider.getService("service.type.caliper.qrs.measurements");
		if (algolet == null) throw new IllegalArgumentException("FamilyPortrait::applyAnalysis - cannot find QRS measurements service");
		algolet.setData("service.data.type.signal", this);
		// A service that reports failure is turned into IllegalArgumentException and nothing is
		// added.
		if (!algolet.service(serviceprovider)) throw new IllegalArgumentException("FamilyPortrait::applyAnalysis - Error executing QRS measurements service");
		IQrstFeatureList resultsmmx = (IQrstFeatureList) algolet.getResults();

		measurements_.add(resultsmmx);
	}

	@Override
	public void applyAnalysis(IAlgorithmObject caliper) throws IllegalArgumentException, InsufficientDataException, IncompleteServiceException, AlgorithmExecutionException {

		if (caliper == null) throw new IllegalArgumentException("FamilyPortrait::applyAnalysis - null caliper");
		IAlgorithmDataset dataset = new AlgorithmDataset();
		dataset.add("service.data.type.signal", this);
		// The caliper also receives the current measurements_, so it can build on earlier features
		// before its result is appended.
		IQrstFeatureList resultmmx = caliper.execute(dataset, measurements_);

		measurements_.add(resultmmx);
	}

	@Override
	public String getFamilyAnnotationName() {

		// Codes outside the name table fall back to entry 0.
		if (annotation_code_ >= 0 && annotation_code_ < ANNOT_NAMES.length) return ANNOT_NAMES[annotation_code_];
		return ANNOT_NAMES[0];
	}

	@Override
	public char getFamilyAnnotationLabel() {

		if (annotation_code_ >= 0 && annotation_code_ < ANNOT_LABELS.length) return ANNOT_LABELS[annotation_code_];
		return 'X';
	}

	/**
	 * addChild - add a child contribution to the portrait
	 *
	 * @param child_id
	 * @return always true
	 */
	@Override
	public boolean addChild(long child_id) {

		children_.add(child_id);
		return true;
	}

	@Override
	public long[] getChildrenList() {

		// Callers get null, not an empty array, when there are no children.
		if (children_.size() == 0) return null;
		// Ids are copied in the set's iteration order.
		long[] rlist = new long[children_.size()];
		int idx = 0;
		Iterator<Long> it = children_.iterator();

		while (it.hasNext()) {

			Long ctime = it.next();
			rlist[idx] = ctime.longValue();

			idx++;
		}
		return rlist;
	}

	@Override
	public void addChildrenList(int[] children) throws IllegalArgumentException {

		if (children == null) throw new IllegalArgumentException("FamilyPortrait::addChildList - null children list");

		// int ids are widened to long before being added.
		for (int i = 0; i < children.length; i++)
			addChild(children[i]);
	}

	@Override
	public void addChildrenList(long[] children) throws IllegalArgumentException {

		if (children == null) throw new IllegalArgumentException("FamilyPortrait::addChildList - null children list");

		for (int i = 0; i < children.length; i++)
			addChild(children[i]);
	}

	@Override
	public void removeChildren() {

		if (children_.size() == 0) return;

		children_.clear();
	}

	@Override
	public int numberOfChildren() { return children_.size(); }

	@Override
	public int getFiducial() { return fiducial_; }

	@Override
	public int[] getTemplate() { return template_; }

	@Override
	public int getTestTemplateWidth() { return AOD_WINDOW_+WIGGLE_; }

	@Override
	public int getTestTemplateWiggle() { return WIGGLE_; }

	@Override
	public IEcgMatchInfo compareTo(IEcgBeat beat) throws IllegalArgumentException, ECGDataNotAvailableException {

		if (beat == null) throw new IllegalArgumentException("FamilyPortrait::compareTo - null beat");

		// The beat template is wider than this one by WIGGLE_; a null template from the beat
		// yields a null match.
		int[] beat_template = beat.getTemplate(AOD_WINDOW_ + WIGGLE_);
		if (beat_template == null) return null;
		IEcgMatchInfo result = Algorithms.AODAlignBeat(template_, beat_template);
		if (result == null) return null;
		// Shifts the offset reported by the aligner by WIGGLE_ when WIGGLE_ is positive.
		if (WIGGLE_ > 0) result.adjustMatchOffset(WIGGLE_);

		return result;
	}

	/**
	 * update portrait by averaging the children beats taken from the lead
	 * and rebuilding the template
	 *
	 * @param lead
	 * @throws ECGDataNotAvailableException
	 * @throws IllegalArgumentException
	 */
	@Override
	public void updatePortrait(IEcgSignal lead) throws ECGDataNotAvailableException, IllegalArgumentException {

		if (lead == null) throw new IllegalArgumentException("FamilyPortrait::updatePortrait - null lead");
		System.out.println("updatePortrait on signal - children " + children_.size());
		// With one child or none the portrait keeps its current signal and template.
		if (children_.size() > 1) {

			int[] new_portrait = formPortrait(lead);
			// The new signal must be stored before setupTemplate, which copies from signal_.
			setSignalData(new_portrait);
			setupTemplate();
		}
	}

	protected int[] formPortrait(IEcgSignal lead) throws ECGDataNotAvailableException {

		if (children_.size() <= MAX_N_BTS2USE_) return formPortraitAll(lead);
		System.out.println("formPortrait - over " + MAX_N_BTS2USE_ + " use subsampling method");
		return formSubsetPortrait(lead);
	}

	protected int[] formPortraitAll(IEcgSignal lead) throws ECGDataNotAvailableException {

		System.out.println("formPortraitAll using statistical sub samplng - N children " + children_.size());
		// One row per child, each as long as the current portrait.
		int[][] beat_array = new int[children_.size()][getNumberOfSamples()];

		int[] signal = lead.getSignalData();

		int childi = 0;
		Iterator<Long> it = children_.iterator();
		while (it.hasNext()) {

			Long child_id = it.next();

			int[] beat = new int[getNumberOfSamples()];
			// Maps portrait index 0 into the lead: child 1000 with fiducial_ 200 covers lead
			// samples 800 onward; samples outside the lead become 0.
			int offset = child_id.intValue() - fiducial_;

			for (int i = offset; i < offset + getNumberOfSamples(); i++) {

				if (i < 0 || i >= signal.length) beat[i - offset] = 0;
				else beat[i - offset] = signal[i];
			}

			// The mean between fiducial_ - AOD_WINDOW_ and fiducial_ + AOD_WINDOW_ is subtracted
			// so that rows share a level before they are combined.
			int beat_offset = MathFunctions.getMean(beat, fiducial_ - AOD_WINDOW_, fiducial_ + AOD_WINDOW_);

			for (int i = 0; i < beat.length; i++)
				beat_array[childi][i] = beat[i] - beat_offset;
			childi = childi + 1;
		}
		// Combines the rows column by column with Algorithms.columnAverage using the "ATM30"
		// option.
		return Algorithms.columnAverage(beat_array, "ATM30");
	}

	protected int[] formSubsetPortrait(IEcgSignal lead) throws ECGDataNotAvailableException {

		int n_children = children_.size();
		System.out.println("formSubsetPortrait using statistical sub samplng - N children " + children_.size());
		int[] fiducial_values = new int[n_children];
		int[] beat_index = new int[n_children];
		int[] signal = lead.getSignalData();
		int childi = 0;
		Iterator<Long> it = children_.iterator();
		while (it.hasNext()) {

			Long child_id = it.next();
			// the sample size is based on the distribution of the fiducial values
			fiducial_values[childi] = signal[child_id.intValue()];
			beat_index[childi] = child_id.intValue();
			childi = childi + 1;
		}
		System.out.println("formPortait using statistical sub samplng - mean " + MathFunctions.getMean(fiducial_values)
				+ " stddev " + MathFunctions.getStandardDeviation(fiducial_values));
		int n_required = MathFunctions.getNumberOfSamplesA95ci(fiducial_values);
		// Fewer than 20 children uses all but one; otherwise a size below 10 that is also below a
		// tenth of the children is raised to a tenth, capped at 100. Example: 5000 children with
		// size 4 becomes 500, then 100.
		if (n_children < 20) n_required = n_children - 1;
		else if (n_required < 10) {

			if (n_required < (n_children / 10)) {

				n_required = n_children / 10;
				if (n_required > 100) n_required = 100;
			}
		}
		// required delta
		int delta = n_children / (n_required + 1);
		System.out.println("formPortait using statistical sub samplng - calculated N " + n_required + " over " + n_children + " delta " + delta);
		int[][] beat_array = new int[n_required][getNumberOfSamples()];
		for (int n = 0; n < n_required; n++) {

			int[] beat = new int[getNumberOfSamples()];
			// Takes every delta-th child in set order; the row is then built and levelled as in
			// formPortraitAll.
			int offset = beat_index[n * delta] - fiducial_;

			for (int i = offset; i < offset + getNumberOfSamples(); i++) {

				if (i < 0 || i >= signal.length) beat[i - offset] = 0;
				else beat[i - offset] = signal[i];
			}

			int beat_offset = MathFunctions.getMean(beat, fiducial_ - AOD_WINDOW_, fiducial_ + AOD_WINDOW_);

			for (int i = 0; i < beat.length; i++)
				beat_array[n][i] = beat[i] - beat_offset;
		}
		System.out.println("N children " + beat_array.length + " beat len " + beat_array[0].length);
		return Algorithms.columnAverage(beat_array, "ATM30");
	}

	private void setupDefaultParameters() throws ECGDataNotAvailableException {

		// Integer truncation: at 500 sps the window is 40 samples and the wiggle 7, from 7.5.
		AOD_WINDOW_ = (80 * getSampleRate()) / 1000; // 80ms in samples
		WIGGLE_ = (15 * getSampleRate()) / 1000; // 15ms in samples
		// clamp the window so that it fits inside the beat
		int post_window = getNumberOfSamples() - fiducial_;
		if (AOD_WINDOW_+WIGGLE_ >= fiducial_) {

			AOD_WINDOW_ = fiducial_ - WIGGLE_ - 1;
		}
		if (AOD_WINDOW_+WIGGLE_ >= post_window) {

			AOD_WINDOW_ = post_window - WIGGLE_ - 1;
		}
	}

	@Override
	public void setupParameters(int aod_window, int wiggle) throws ECGDataNotAvailableException {

		// Uses the same clamping as the defaults, then rebuilds template_ to the new window.
		AOD_WINDOW_ = aod_window;
		WIGGLE_ = wiggle;
		int post_window = getNumberOfSamples() - fiducial_;
		// clamp the window so that it fits inside the beat
		if (AOD_WINDOW_+WIGGLE_ >= fiducial_) {

			AOD_WINDOW_ = fiducial_ - WIGGLE_ - 1;
		}
		if (AOD_WINDOW_+WIGGLE_ >= post_window) {

			AOD_WINDOW_ = post_window - WIGGLE_ - 1;
		}
		// The template is rebuilt only when there is signal to copy.
		if (getNumberOfSamples() > 0) setupTemplate();
	}

	private void setupTemplate() {

		template_ = new int[2 * AOD_WINDOW_ + 1];
		int j = 0;
		// With fiducial_ 200 and AOD_WINDOW_ 40 this copies signal_[160] through signal_[240], 81
		// samples.
		for (int i = fiducial_ - AOD_WINDOW_; i < fiducial_ + AOD_WINDOW_ + 1; i++) {

			template_[j++] = signal_[i];
		}
	}
	
	private void initMeasurements() {
		
		// Each call replaces the whole list, dropping any added features.
		measurements_ = new QrstFeatureList();
		IQrstFeature feat = new QrstFeature("GLOBAL FIDUCIAL", fiducial_);
		measurements_.add(feat);
		// Any exception while reading the sample count leaves only the fiducial feature in the
		// list.
		try {
		feat = new QrstFeature("GLOBAL PORTRAITLEN", getNumberOfSamples());
		measurements_.add(feat);
		}
		catch (Exception e) { }
	}
}
