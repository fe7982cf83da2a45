package com.norrador.reports;

import java.util.ArrayList;
import java.util.List;

/**
 * this is a very bas statistics collection, a number of which can be associated
 * with each class in a file and files with projects
 * 
 * it consists of two pieces: (1) counts, where can increment by default 1 and
 * reported based on total statistic count for all files in a project and (2)
 * boolean counts in order to measure percent compliance
 * 
 * 
 * 
 */
public class Statistic
{

    private String         name_         = null;
    private int            numerator_    = 0;
    private int            denominator_  = 0;
    private List<String>   d_references_ = new ArrayList<String>(); ;
    private List<String>   n_references_ = new ArrayList<String>(); ;

    /**
     * Statistic - named statistic with zero counts
     */
    public Statistic(String name)
    {

        setName(name);
    }

    /**
     * Statistic - named statistic with numerator and denominator
     */
    public Statistic(String name, int n, int d)
    {

        this(name);
        setNumerator(n);
        setDenominator(d);
    }

    /**
     * Statistic - named statistic with numerator, denominator and numerator
     * references
     */
    public Statistic(String name, int n, int d, List<String> r)
    {

        this(name, n, d);
        // The list goes to the numerator references; base references must be added separately.
        setReferences(r);
    }

    // interface
    /**
     * set the name
     */
    public void setName(String n)
    {

        name_ = n;
    }

    /**
     * get the value
     */
    public String getName()
    {

        return name_;
    }

    /**
     * set numerator
     */
    public void setNumerator(int n)
    {

        numerator_ = n;
    }

    /**
     * get numerator
     */
    public int getNumerator()
    {

        return numerator_;
    }

    /**
     * increment the numerator by 1
     */
    public void incNumerator()
    {

        incNumerator(1);
    }

    /**
     * increment the numerator by inc
     */
    public void incNumerator(int inc)
    {

        // No bound here: a negative inc can drive the numerator below zero, unlike decNumerator.
        numerator_ += inc;
    }

    /**
     * decrement the numerator by 1
     */
    public void decNumerator()
    {

        decNumerator(1);
    }

    /**
     * decrement the numerator by decby, not going below zero
     */
    public void decNumerator(int decby)
    {

        // Only the lower bound is checked, so a negative decby raises the numerator instead.
        numerator_ -= decby;
        if (numerator_ < 0)
        {
            numerator_ = 0;
        }
    }

    /**
     * set denominator
     */
    public void setDenominator(int d)
    {

        denominator_ = d;
    }

    /**
     * get denominator
     */
    public int getDenominator()
    {

        return denominator_;
    }

    /**
     * increment the denominator by 1
     */
    public void incDenominator()
    {

        denominator_++;
    }

    /**
     * decrement the denominator by 1, not going below zero
     */
    public void decDenominator()
    {

        denominator_--;
        if (denominator_ < 0)
        {
            denominator_ = 0;
        }
    }

    /**
     * get percent = 100 * (N/D)
     */
    public double getPercent()
    {

        // A zero or negative denominator yields 0.0, so an empty base reports 0% rather than NaN
        // or infinity.
        if (getDenominator() <= 0)
        {
            return 0.0;
        }
        else
        {
            // N = 3, D = 4 gives 75.0; the result exceeds 100 when N is larger than D, e.g. N = 5,
            // D = 4 gives 125.0.
            return (100.0 * (double) getNumerator() / (double) getDenominator());
        }
    }

    /**
     * addReference - add reference (or comment) to the numerator
     */
    public void addReference(String refid)
    {

        // Duplicates are skipped by equals(), so each id appears once, in first-insertion order.
        if (!n_references_.contains(refid))
        {
            n_references_.add(refid);
        }
    }

    /**
     * setReferences - set of numerator references
     */
    public void setReferences(List<String> r)
    {

        // Null or empty input leaves the current references unchanged; otherwise ids are appended,
        // never replacing existing ones.
        if (r == null || r.size() == 0)
        { return; }

        for (String id : r)
        {
            addReference(id);
        }
    }

    /**
     * getReferences - set of numerator references
     */
    public List<String> getReferences()
    {

        // Returns the internal list itself, so changes made by the caller bypass the duplicate
        // check.
        return n_references_;
    }

    /**
     * return numerator references as a "," list
     */
    public String referecesToString()
    {

        return referecesToString(",");
    }

    /**
     * return numerator references as a delimited list
     */
    public String referecesToString(String delimiter)
    {

        if ((n_references_ == null) || (n_references_.size() == 0))
        { return ""; }

        StringBuffer rstr = new StringBuffer();

        for (String r : n_references_)
        {
            // The delimiter goes before every entry but the first, e.g. [a, b, c] with "," gives
            // "a,b,c".
            if (rstr.length() > 0)
            {
                rstr.append(delimiter);
            }
            rstr.append(r);
        }
        return rstr.toString();
    }

    /**
     * addBaseReference - add reference (or comment) to the denominator
     */
    public void addBaseReference(String refid)
    {

        if (!d_references_.contains(refid))
        {
            d_references_.add(refid);
        }
    }

    /**
     * setBaseReferences - set of denominator references
     */
    public void setBaseReferences(List<String> r)
    {

        if (r == null || r.size() == 0)
        { return; }

        for (String id : r)
        {
            addBaseReference(id);
        }
    }

    /**
     * getBaseReferences - set of denominator references
     */
    public List<String> getBaseReferences()
    {

        return d_references_;
    }

    /**
     * return denominator references as a "," list
     */
    public String baseReferecesToString()
    {

        return baseReferecesToString(",");
    }

    /**
     * return denominator references as a delimited list
     */
    public String baseReferecesToString(String delimiter)
    {

        if ((d_references_ == null) || (d_references_.size() == 0))
        { return ""; }

        StringBuffer rstr = new StringBuffer();

        for (String r : d_references_)
        {
            if (rstr.length() > 0)
            {
                rstr.append(delimiter);
            }
            rstr.append(r);
        }
        return rstr.toString();
    }

    /**
     * toString
     */
    @Override
    public String toString()
    {

        StringBuffer info = new StringBuffer();

        info.append("Name: " + getName() + "\n");
        info.append("N = " + getNumerator() + "\nD = " + getDenominator() + "\n");
        info.append("Percent = " + getPercent() + "%\n");
        // Only numerator references are printed; base references appear nowhere in this text.
        info.append("References: " + referecesToString() + "\n");

        return info.toString();
    }
}
