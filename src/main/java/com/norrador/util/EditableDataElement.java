package com.norrador.util;

import java.util.Date;
import java.util.List;

//===============================================================================
//pkg.class EditableDataElement
//
/**
 * Definable data type
 *
 */
//===============================================================================
public class EditableDataElement
	extends DataElement
	implements IEditableDataElement, Cloneable {

		//pkg.pub constants

	// state
	public static final int NEW		= 0;	// never saved
	/**
	 * Exactly one of isNew, isEdited and isCurrent is true, since state_ always holds one of these
	 * three values. Any overridden setter moves the state to EDITED, and dataSaved moves it to
	 * CURRENT. Nothing in this class returns an element to NEW.
	 */
	public static final int EDITED	= 1;	// saved but edited
	public static final int CURRENT	= 2;	// value is current, no additional edit

	//pkg.pub data
	private int state_	= NEW;
//===============================================================================
//pkg.ctor
//
/**
 * Default constructor
 */
//==========java.lang.Object=====================================================
	public EditableDataElement() {
	}
//===============================================================================
//pkg.ctor(Object)
//
/**
 * Construct one with specified data
 *
 * @param data java.lang.Object
 * @throws IllegalArgumentException if data is null
 */
//===============================================================================
	public EditableDataElement(Object data)
		throws IllegalArgumentException {
		// data_ is assigned directly, not through setValue, so the element stays NEW.
		if (data == null) {
			throw new IllegalArgumentException(
				"EditableDataElement::constructor - null data");
		}
		data_			= data;
		content_hint_	= getHint(data);
	}
//===============================================================================
//pkg.ctor(int)
//
/**
 * Create one with specified data
 *
 * @param data int
 */
//===============================================================================
	public EditableDataElement(int data) {
		super(data);
	}
//===============================================================================
//pkg.ctor(long)
//
/**
 * Create one with specified data
 *
 * @param data long
 */
//===============================================================================
	public EditableDataElement(long data) {
		super(data);
	}
//===============================================================================
//pkg.ctor(float)
//
/**
 * Create one with specified data
 *
 * @param data float
 */
//===============================================================================
	public EditableDataElement(float data) {
		super(data);
	}
//===============================================================================
//pkg.ctor(double)
//
/**
 * Create one with specified data
 *
 * @param data double
 */
//===============================================================================
	public EditableDataElement(double data) {
		super(data);
	}
//===============================================================================
//pkg.ctor(boolean)
//
/**
 * Create one with specified data
 *
 * @param data boolean
 */
//===============================================================================
	public EditableDataElement(boolean data) {
		super(data);
	}
//===============================================================================
//pkg.ctor(IEditableDataElement)
//
/**
 * Construct one from one; the internal data object is shared; the copy has modification
 * NEW
 *
 * @param data <code>com.norrador.util.IEditableDataElement</code>
 * @throws IllegalArgumentException if supplied data is null
 */
//===============================================================================
	public EditableDataElement(IEditableDataElement data)
		throws IllegalArgumentException {
		// The state_ field initializer runs after the superclass constructor returns. So every
		// constructor leaves state_ at NEW, even if the superclass constructor calls an overridden
		// setter.
		super(data);
	}
//===============================================================================
//pkg.pub void		setValue(int)
//
/**
 * Set value in this
 *
 * @param data int
 */
//===============================================================================
	@Override
    public void setValue(int data) {
		// Only the setters overridden in this class change state_. It is set after the superclass
		// call returns, so if that call throws, state_ keeps its previous value.
		super.setValue(data);
		state_	= EDITED;
	}
//===============================================================================
//pkg.pub void		setValue(short)
//
/**
 * Set value in this
 *
 * @param data short
 */
//===============================================================================
	@Override
    public void setValue(short data) {
		super.setValue(data);
		state_	= EDITED;
	}
//===============================================================================
//pkg.pub void		setValue(float)
//
/**
 * Set value in this
 *
 * @param data float
 */
//===============================================================================
	@Override
    public void setValue(float data) {
		super.setValue(data);
		state_	= EDITED;
	}
//===============================================================================
//pkg.pub void		setValue(double)
//
/**
 * Set value in this
 *
 * @param data double
 */
//===============================================================================
	@Override
    public void setValue(double data) {
		super.setValue(data);
		state_	= EDITED;
	}
//===============================================================================
//pkg.pub void		setValue(Object)
//
/**
 * Set value in this
 *
 * @param data - any object other than IDataElement
 * @throws IllegalArgumentException if supplied data is null
 */
//===============================================================================
	@Override
    public void setValue(Object data)
		throws IllegalArgumentException {
		// A rejected value throws from the superclass before state_ changes.
		super.setValue(data);
		state_	= EDITED;
	}
//===============================================================================
//pkg.pub void		setValue(Date)
//
/**
 * Set value in this
 *
 * @param data java.util.Date
 * @throws IllegalArgumentException if supplied data is null
 */
//===============================================================================
	@Override
    public void setValue(Date data)
		throws IllegalArgumentException {
		super.setValue(data);
		state_	= EDITED;
	}
//===============================================================================
//pkg.pub void		setValue(IDataElement)
//
/**
 * Set value in this
 *
 * @param data IDataElement
 * @throws IllegalArgumentException if supplied data is null
 */
//===============================================================================
	@Override
    public void setValue(IDataElement data)
		throws IllegalArgumentException {
		super.setValue(data);
		state_	= EDITED;
	}
//===============================================================================
//pkg.pub void		setList(List<Object>)
//
/**
 * Set value in this
 *
 * @param data list of objects
 * @throws IllegalArgumentException if supplied data is null
 */
//===============================================================================
	@Override
    public void setList(List<Object> data)
		throws IllegalArgumentException {
		super.setList(data);
		state_	= EDITED;
	}
//===============================================================================
//pkg.pub void		setListString(List<String>)
//
/**
 * Set value in this
 *
 * @param data list of strings
 * @throws IllegalArgumentException if supplied data is null
 */
//===============================================================================
	@Override
    public void setListString(List<String> data)
		throws IllegalArgumentException {
		super.setListString(data);
		state_	= EDITED;
	}
//===============================================================================
//pkg.pub void		setListInteger(List<Integer>)
//
/**
 * Set value in this
 *
 * @param data list of integers
 * @throws IllegalArgumentException if supplied data is null
 */
//===============================================================================
	@Override
    public void setListInteger(List<Integer> data)
		throws IllegalArgumentException {
		super.setListInteger(data);
		state_	= EDITED;
	}
//===============================================================================
//pkg.pub void		setListDouble(List<Double>)
//
/**
 * Set value in this
 *
 * @param data list of doubles
 * @throws IllegalArgumentException if supplied data is null
 */
//===============================================================================
	@Override
    public void setListDouble(List<Double> data)
		throws IllegalArgumentException {
		super.setListDouble(data);
		state_	= EDITED;
	}
//===============================================================================
//pkg.pub void		setListBoolean(List<Boolean>)
//
/**
 * Set value in this
 *
 * @param data list of booleans
 * @throws IllegalArgumentException if supplied data is null
 */
//===============================================================================
	@Override
    public void setListBoolean(List<Boolean> data)
		throws IllegalArgumentException {
		super.setListBoolean(data);
		state_	= EDITED;
	}
//===============================================================================
//pkg.pub void		setListDate(List<Date>)
//
/**
 * Set value in this
 *
 * @param data list of dates
 * @throws IllegalArgumentException if supplied data is null
 */
//===============================================================================
	@Override
    public void setListDate(List<Date> data)
		throws IllegalArgumentException {
		super.setListDate(data);
		state_	= EDITED;
	}
//===============================================================================
//pkg.pub boolean		isNew()
//
/**
 * Check state of modification
 */
//===============================================================================
	@Override
    public boolean isNew() {
		if (state_ == NEW) {
			return true;
		}
		return false;
	}
//===============================================================================
//pkg.pub boolean		isEdited()
//
/**
 * Check state of modification
 */
//===============================================================================
	@Override
    public boolean isEdited() {
		if (state_ == EDITED) {
			return true;
		}
		return false;
	}
//===============================================================================
//pkg.pub boolean		isCurrent()
//
/**
 * Check state of modification
 */
//===============================================================================
	@Override
    public boolean isCurrent() {
		if (state_ == CURRENT) {
			return true;
		}
		return false;
	}
//===============================================================================
//pkg.pub void		dataSaved()
//
/**
 * Mark the value as saved (current)
 */
//===============================================================================
	@Override
    public void dataSaved() {
		// Marks CURRENT whatever the prior state, including a NEW element that was never edited.
		state_	= CURRENT;
	}
//===============================================================================
//pkg.main
//
/**
 * For testing
 */
//===============================================================================
	public static void main(String[] args) {
		try {
			// The Object constructor is used here, so d1 starts NEW.
			EditableDataElement d1 = new EditableDataElement("data 1");
			EditableDataElement d2 = (EditableDataElement)d1.clone();
			System.out.println("D1 "+d1.toString()+" D2 "+d2.toString());
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
	}
}
