package com.norrador.util;

/**
 * A Counter is like an int, but a bit more explanatory.
 */

public class Counter {

	/**
	 * initv_ is kept so resetCounter() can return to the constructor's starting value.
	 */
	private int initv_ = 0;
	private int count_ = 0;
	private int delta_ = 1;
	
	/**
	 * Constructor: instantiate counter and initialize it to 0, increment by 1.
	 */
	public Counter() {
		this(0,1);
	}
	
	/**
	 * Constructor: instantiate counter and initialize it to given initialization value, increment by 1.
	 */
	public Counter(int initv) {
		this(initv,1);
	}
	
	/**
	 * Constructor: instantiate counter and set to initv, but increment by deltav instead of 1.
	 * @param initv int [0] initial value to set counter.  
	 * @param deltav int [1] increment value.
	 */
	public Counter(int initv, int deltav) {
		// deltav may be zero or negative; inc() then leaves the count unchanged or lowers it.
		initv_ = initv;
		count_ = initv_;
		delta_ = deltav;
	}
	
	/**
	 * Add v to counter.
	 */
	public void add(int v) {
		// add(v) and dec(v) ignore delta_. Arithmetic wraps on int overflow, e.g.
		// Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
		count_ += v;
	}

	/**
	 * Increment the counter by delta.
	 */
	public void inc() {
		count_ += delta_;
	}
	
	/**
	 * Decrement the counter by delta.
	 */
	public void dec() {
		count_ -= delta_;
	}
	
	/**
	 * Decrement the counter by v.
	 */
	public void dec(int v)  {
		count_ -= v;
	}

	/**
	 * Get the current counter value.
	 */
	public int getCount() {
		return count_;
	}
	
	/**
	 * Test if count > 0.
	 * @return - true if greater than, false if not.
	 */
	public boolean isPositive()
	{
		if (count_ > 0)
			return true;
		return false;
	}
	
	/**
	 * Test if count = 0.
	 * @return - true if zero, false if not.
	 */
	public boolean isZero()
	{
		if (count_ == 0)
			return true;
		return false;
	}

	/**
	 * Test if count < 0.
	 * @return - true if less than, false if not.
	 */
	public boolean isNegative()
	{
		if (count_ < 0)
			return true;
		return false;
	}

	/**
	 * Reset the counter to the initial starting point.
	 */
	public void resetCounter() {
		resetCounter(initv_);
	}
	
	/**
	 * Reset the counter to new initial starting point.
	 */
	public void resetCounter(int initv) {
		// Only count_ changes; initv_ keeps the constructor value, so a later resetCounter()
		// returns there, not to this initv.
		count_ = initv;
	}

}
