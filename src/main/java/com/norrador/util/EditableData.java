package com.norrador.util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//===============================================================================
//pkg.class EditableData
//
/**
 * Editable/backup data element holder and date management
 *
 */
//===============================================================================
public class EditableData
	extends DataElement
	implements IEditableData, Cloneable {

	/**
	 * Defaults to the construction time. Replaced only by the copy constructor or by a restore.
	 */
	private Date date_	= new Date();		// date assigned to this
	/**
	 * Stays null until set from another IEditableData, by copying or by restoring.
	 */
	private Date last_modified_	= null;

	//	list of backups, most recent first
	private List<IEditableData> backup_	= new ArrayList<IEditableData>();

//===============================================================================
//pkg.class()
//
/**
 * Default constructor
 */
//===============================================================================
	public EditableData() {
	}
//===============================================================================
//pkg.class(Object)
//
/**
 * Construct one with specified data; if data is of type IDataElement, it is used
 * as the internal data value
 * <ul>
 * <li>@param data java.lang.Object
 * @throws IllegalArgumentException if data contained in argument is null</li>
 * <li>@param data EditableData - existing IEditableData; only the data
 * 	(as a java.lang.Object) is copied</li>
 * </ul>
 */
//===============================================================================
	public EditableData(Object data)
		throws IllegalArgumentException {
		// An argument whose static type is IEditableData binds to the IEditableData constructor
		// instead. Only values passed as Object come through here.
		setValue(data);
	}
//===============================================================================
//pkg.class(int)
//
/**
 * Create one with specified data
 *
 * @param data int
 */
//===============================================================================
	public EditableData(int data) {
		super(data);
	}
//===============================================================================
//pkg.class(long)
//
/**
 * Create one with specified data
 *
 * @param data long
 */
//===============================================================================
	public EditableData(long data) {
		super(data);
	}
//===============================================================================
//pkg.class(float)
//
/**
 * Create one with specified data
 *
 * @param data float
 */
//===============================================================================
	public EditableData(float data) {
		super(data);
	}
//===============================================================================
//pkg.class(double)
//
/**
 * Create one with specified data
 *
 * @param data double
 */
//===============================================================================
	public EditableData(double data) {
		super(data);
	}
//===============================================================================
//pkg.class(boolean)
//
/**
 * Create one with specified data
 *
 * @param data boolean
 */
//===============================================================================
	public EditableData(boolean data) {
		super(data);
	}
//===============================================================================
//pkg.class(IEditableData)
//
/**
 * Construct one from an existing IEditableData; the data object, the date and
 * the last modified date are copied
 *
 * @param data IEditableData
 * @throws IllegalArgumentException if supplied data is null
 */
//===============================================================================
	public EditableData(IEditableData data)
		throws IllegalArgumentException {
		if (data == null) {
			throw new IllegalArgumentException(
				"EditableData::constructor - null IEditableData");
		}
		// The new object starts with an empty backup list; the source's backups are not carried
		// over.
		data_			= data.getDataObject();
		content_hint_	= data.getHint();
		date_			= data.getDate();
		last_modified_	= data.getLastModified();
	}
//===============================================================================
//pkg.pub Date   getDate()
//
/**
 * Get date assigned to this value
 *
 * @return Date
 */
//===============================================================================
	@Override
    public Date getDate() {
		return date_;
	}
//===============================================================================
//pkg.pub Date   getLastModified();
//
/**
 * Get the last modified date of the internal data
 */
//===============================================================================
	@Override
    public Date getLastModified() {
		return last_modified_;
	}
//===============================================================================
//pkg.pub void   backupValue();
//
/**
 * Backup the current value
 */
//===============================================================================
	@Override
    public void backupValue() {
		// The snapshot goes in at index 0, so the list stays most recent first. clone must return
		// an EditableData, or the cast throws ClassCastException.
		IEditableData buv			= (EditableData)clone();
		backup_.add(0,buv);
	}
//===============================================================================
//pkg.pub IEditableData getPreviousValue()
//
/**
 * Retrieve the most recent backup copy of this from the list
 *
 * @return IEditableData - the most recent backup, or null if there is none
 */
//===============================================================================
	@Override
    public IEditableData getPreviousValue() {
		// An empty list gives null rather than an exception.
		if (backup_.size() == 0) {
			return null;
		}
		return backup_.get(0);
	}
//===============================================================================
//pkg.pub void   restoreToLastValue();
//
/**
 * Restore to the previous value; the previous value is removed from the list;
 * nothing is done if there is no backup
 */
//===============================================================================
	@Override
    public void restoreToLastValue() {
		if (backup_.size() == 0) {
			return;
		}
		// Takes data, hint, date and last-modified from the newest backup, then drops that backup.
		// Repeated calls therefore step back one snapshot at a time.
		IEditableData prev	= backup_.get(0);
		data_			= prev.getDataObject();
		content_hint_	= prev.getHint();
		date_			= prev.getDate();
		last_modified_	= prev.getLastModified();
		backup_.remove(0);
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
			// A String argument goes through the Object constructor.
			EditableData d1 = new EditableData("data 1");
			EditableData d2 = (EditableData)d1.clone();
			System.out.println("D1 "+d1.toString()+" D2 "+d2.toString());
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
	}
}
