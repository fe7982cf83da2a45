package com.norrador.reports;

import com.norrador.util.DoubleComparator;
import com.norrador.util.StringComparator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

/**
 * this is a statistics collection, a number of which can be associated with
 * each function, class, file and projects
 * 
 * Statistics consists of two pieces: (1) counts, where can increment by default
 * 1 and reported baswed on total statistic count for all items (2) boolean
 * counts in order to measure percent compliance
 * 
 * it also handles reference to relate reported statistics back to the data set,
 * this provides the ability to report on individual lines or set of lines using
 * file edit line locations.
 * 
 * 
 */
public class Statistics
{

    /**
     * Defaults to the moment this object is created.
     */
    protected Date                      ref_date_   = new Date();
    protected String                    sort_order_ = "DESCEN";

    protected TreeMap<String, Statistic> dataset_    = null;

    /**
     * Statistics - descending order
     */
    public Statistics()
    {

        this("DESCEN");
    }

    /**
     * Statistics
     */
    public Statistics(String order)
    {

        super();

        // set sort order and encapsulated sorting capability
        sort_order_ = order;
        // Entries are keyed by name and ordered by StringComparator, built with the same order
        // string later used for numerator ranking.
        dataset_ = new TreeMap<String, Statistic>(new StringComparator(sort_order_));
    }

    /**
     * setReferenceDate - set current system date as the reference date for this
     * statistics (defaults to date of creation)
     */
    public void setReferenceDate()
    {

        setReferenceDate(new Date());
    }

    /**
     * setReferenceDate
     */
    public void setReferenceDate(Date d)
    {

        ref_date_ = d;
    }

    /**
     * getReferenceDate
     */
    public Date getReferenceDate()
    {

        return ref_date_;
    }

    /**
     * getNames - list of names sorted by built in comparator
     */
    public List<String> getNames()
    {

        // Order follows the comparator of dataset_, not the numerators.
        List<String> names = new ArrayList<>();
        for (Statistic s : dataset_.values())
        {
            names.add(s.getName());
        }

        return names;
    }

    /**
     * getNamesByNumerator - sorted by order set during construction
     */
    public List<String> getNamesByNumerator()
    {

        return getNamesByNumerator(sort_order_);
    }

    /**
     * getNamesByNumerator - sorted by specified order
     */
    public List<String> getNamesByNumerator(String order)
    {

        TreeMap<Double, Statistic> slist = new TreeMap<Double, Statistic>(new DoubleComparator(order));

        // add to tree map using a double as a way to keep all entries, use the
        // number as the integer part and a fractional increment as the fraction
        // to force all entries through to the next level
        double count = 0.0;
        for (Statistic s : dataset_.values())
        {
            // The fraction count/size stays below 1, so keys never reach the next integer yet stay
            // distinct. For example, three entries with N = 2, 2, 5 get keys 2.0, 2.333 and 5.667,
            // and ties are kept apart by their position in dataset_ iteration.
            slist.put((s.getNumerator() + (count / dataset_.size())), s);
            ++count;
        }

        List<String> names = new ArrayList<String>();
        for (Statistic s : slist.values())
        {
            names.add(s.getName());
        }
        return names;
    }

    /**
     * addStatistic - add a Statistic with default values initialized to zero
     */
    public void addStatistic(String name)
    {

        addStatistic(new Statistic(name));
    }

    /**
     * addStatistic - add an existing Statistic
     */
    public void addStatistic(Statistic stat)
    {

        // A statistic with an existing name replaces the stored one.
        dataset_.put(stat.getName(), stat);
    }

    /**
     * incStatistic - increment the statistic by 1
     */
    public void incStatistic(String name)
    {

        incStatistic(name, 1);
    }

    /**
     * incStatistic - increment the statistic by inc
     */
    public void incStatistic(String name, int inc)
    {

        // find it
        Statistic stat = getStatistic(name);

        // add and find it
        if (stat == null)
        {
            // A missing name is created at zero first, so incrementing an unknown name never
            // fails.
            addStatistic(name);
            stat = getStatistic(name);
        }

        stat.incNumerator(inc);
    }

    /**
     * decStatistic - decrement the statistic by 1
     */
    public void decStatistic(String name)
    {

        decStatistic(name, 1);
    }

    /**
     * decStatistic - decrement the statistic by decby
     */
    public void decStatistic(String name, int decby)
    {

        // find it
        Statistic stat = getStatistic(name);

        // add and find it
        if (stat == null)
        {
            // For a positive decby a newly created statistic stays at 0, because decNumerator
            // clamps at zero.
            addStatistic(name);
            stat = getStatistic(name);
        }

        stat.decNumerator(decby);
    }

    /**
     * containsStatistic - return TRUE if one exists with this name
     */
    public boolean containsStatistic(String name)
    {

        if (getStatistic(name) != null)
        { return true; }

        return false;
    }

    /**
     * getStatistic
     */
    public Statistic getStatistic(String name)
    {

        return dataset_.get(name);
    }

    /**
     * setDenominator - set the deniminator for all statistics to d
     */
    public void setDenominator(int d)
    {

        // Only statistics present now get d; ones added later start with denominator 0 and report
        // 0%.
        for (Statistic s : dataset_.values())
        {
            s.setDenominator(d);
        }
    }

    /**
     * addReference - add a statistics reference (or comment) for the statistic
     * (add the statistic if not already found)
     */
    public void addReference(String name, String refid)
    {

        Statistic stat = getStatistic(name);
        if (stat == null)
        {
            // A missing name is created at zero so the reference always has a statistic to attach
            // to.
            addStatistic(name);
            stat = getStatistic(name);
        }
        stat.addReference(refid);

    }

    /**
     * toString
     */
    @Override
    public String toString()
    {

        StringBuffer info = new StringBuffer();
        for (Statistic s : dataset_.values())
        {
            info.append(s.toString() + "\n");
        }

        return info.toString();
    }

    /**
     * main
     */
    public static void main(String[] args)
    {

        try
        {
            Statistics stats = new Statistics();

            Statistic s1 = new Statistic("T1");
            Statistic s2 = new Statistic("T2");
            s2.incNumerator();

            stats.addStatistic(s1);
            stats.addStatistic(s2);
            System.out.println("N " + stats.getNames());

            System.out.println("Num " + stats.getNamesByNumerator());
        }
        catch (Exception e)
        {
            e.printStackTrace(System.out);
        }
    }
}
