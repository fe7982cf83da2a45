/*
 * Checks EditableData's step-by-step backup and restore, and EditableDataElement's edit states
 * (new, edited after any setter, current after dataSaved), including how hints follow the value
 * through construction, restore and copying.
 */
package com.norrador.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Test;

class EditableDataTest {

	@Test
	void backsUpAndRestoresStepByStep() {
		EditableData d = new EditableData(5);
		// With no backup made, there is no previous value.
		assertNull(d.getPreviousValue());
		// Each backupValue pushes the current value, so two backups hold 5 and 6. Restores pop 6,
		// then 5, and a third restore with nothing left keeps 5.
		d.backupValue();
		d.setValue(6);
		d.backupValue();
		d.setValue(7);
		assertEquals(6, d.getPreviousValue().intValue());
		d.restoreToLastValue();
		assertEquals(6, d.intValue());
		d.restoreToLastValue();
		assertEquals(5, d.intValue());
		d.restoreToLastValue();
		assertEquals(5, d.intValue());
	}

	@Test
	void editStateMovesFromNewToEditedToCurrent() {
		EditableDataElement e = new EditableDataElement(1);
		assertTrue(e.isNew());
		e.setValue(2);
		assertTrue(e.isEdited());
		assertEquals(2, e.intValue());
		e.dataSaved();
		assertTrue(e.isCurrent());
		e.setValue(2.5);
		assertTrue(e.isEdited());
		// A rejected null value leaves the element marked as edited.
		assertThrows(IllegalArgumentException.class, () -> e.setValue((Object) null));
		assertTrue(e.isEdited());
		assertThrows(IllegalArgumentException.class, () -> new EditableDataElement((Object) null));
	}

	@Test
	void hintsFollowTheValueThroughConstructionAndRestore() {
		// A List passed as Object gets the OBJECT hint, so the string-list getter returns null. A
		// String passed as Object still gets STRING.
		EditableDataElement e = new EditableDataElement((Object) Arrays.asList("a"));
		assertEquals("OBJECT", e.getHint());
		assertNull(e.getListString());
		EditableDataElement s = new EditableDataElement((Object) "text");
		assertEquals("STRING", s.getHint());
		assertTrue(s.isNew());

		EditableData d = new EditableData(5);
		d.backupValue();
		d.setValue((Object) "text");
		assertEquals("STRING", d.getHint());
		// Restore brings back the hint together with the value, and the copy constructor keeps it
		// too.
		d.restoreToLastValue();
		assertEquals(5, d.intValue());
		assertEquals("INTEGER", d.getHint());
		EditableData copy = new EditableData((IEditableData) d);
		assertEquals("INTEGER", copy.getHint());
		assertTrue(copy.isInteger());
	}

	@Test
	void everySetterMarksTheElementEdited() {
		EditableDataElement e = new EditableDataElement(1);
		e.setValue(new Date(0L));
		assertTrue(e.isEdited());
		// dataSaved is called between setters so that each isEdited check shows only the setter
		// just called.
		e.dataSaved();
		e.setValue(new DataElement(3));
		assertTrue(e.isEdited());
		assertEquals(3, e.intValue());
		e.dataSaved();
		e.setListString(Arrays.asList("x"));
		assertTrue(e.isEdited());
		e.dataSaved();
		e.setListDouble(Arrays.asList(1.0));
		assertTrue(e.isEdited());
		e.dataSaved();
		e.setListInteger(Arrays.asList(1));
		assertTrue(e.isEdited());
		e.dataSaved();
		e.setListBoolean(Arrays.asList(true));
		assertTrue(e.isEdited());
		e.dataSaved();
		e.setListDate(Arrays.asList(new Date(0L)));
		assertTrue(e.isEdited());
		e.dataSaved();
		e.setList(Arrays.asList((Object) "y"));
		assertTrue(e.isEdited());
	}
}
