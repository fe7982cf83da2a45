package com.norrador.reports;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * StatisticsComparator - support sorting (or ranking) of file collections based
 * on a single statistic. Ranking defaults to an ascending order based on the
 * numerator of the statistic. For more involved comparisons second order
 * statistics should be computed and used for comparison
 * 
 * 
 */
public class StatisticComparator implements Comparator<Statistic>
{

    private int order_ = 0; // 0: ascending, 1: decending

    /**
     * StatisticComparator
     */
    public StatisticComparator()
    {

        super();
    }

    /**
     * StatisticComparator - specify the comparison order
     */
    public StatisticComparator(String order) throws IllegalArgumentException
    {

        if (order == null)
        { throw new IllegalArgumentException("StatisticComparator::constructor - null order indicator"); }

        // Matched by case-insensitive prefix, so "ascending" and "Descend" both work; anything
        // else is rejected.
        if (order.toUpperCase().startsWith("ASCEN"))
        {
            order_ = 0;
        }
        else if (order.toUpperCase().startsWith("DESCEN"))
        {
            order_ = 1;
        }
        else
        { throw new IllegalArgumentException("StatisticComparator::constructor - invalid order indicator " + order); }
    }

    // Comparator interface
    /**
     * compare - compare two objects to see which is greater, less, or if they
     * are the same, NOTE: in decending order it is before if the numerator is
     * larger, in ascending order if it is smaller...
     */
    @Override
    public int compare(Statistic o1, Statistic o2)
    {

        // Every comparison prints a line to standard output.
        System.out.println("compare " + o1.getName() + " to " + o2.getName());

        // positive when the second numerator is larger
        int ldiff = o2.getNumerator() - o1.getNumerator();

        // Equal numerators give 0, so a TreeMap using this comparator treats them as the same key
        // and keeps only one.
        int diff = 0;
        if (ldiff > 0)
        {
            diff = 1;
        }
        else if (ldiff < 0)
        {
            diff = -1;
        }

        // ascending?
        if (order_ == 0)
        {
            // Ascending flips the sign so the smaller numerator sorts first, e.g. N1 = 1, N2 = 3
            // gives ldiff 2, diff 1, result -1; descending returns diff, putting the larger first.
            return (-diff);
        }
        else
        {
            return (diff);
        }
    }

    /**
     * main
     */
    public static void main(String[] args)
    {

        try
        {
            // Default order is ascending, so T2 (N = 0) is listed before T1 (N = 1).
            TreeMap<Statistic, String> stats = new TreeMap<Statistic, String>(new StatisticComparator());

            Statistic s1 = new Statistic("T1");
            s1.incNumerator();
            Statistic s2 = new Statistic("T2");
            stats.put(s1, s1.getName());
            stats.put(s2, s2.getName());

            // display all entries
            Set<Map.Entry<Statistic, String>> set = stats.entrySet();
            Iterator<Map.Entry<Statistic, String>> it = set.iterator();
            while (it.hasNext())
            {
                Map.Entry<Statistic, String> entry = it.next();
                System.out.println("[" + entry.getKey() + "] " + entry.getValue());
            }
            System.out.println("N " + stats.size());
        }
        catch (Exception e)
        {
            e.printStackTrace(System.out);
        }
    }
}
