package com.norrador.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EditableDataTest {

	@Test
	void backsUpAndRestoresStepByStep() {
		EditableData d = new EditableData(5);
		assertNull(d.getPreviousValue());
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
		assertThrows(IllegalArgumentException.class, () -> e.setValue((Object) null));
		assertTrue(e.isEdited());
		assertThrows(IllegalArgumentException.class, () -> new EditableDataElement((Object) null));
	}
}
