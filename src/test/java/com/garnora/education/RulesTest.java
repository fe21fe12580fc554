package com.garnora.education;

import static org.junit.Assert.*;

import com.garnora.education.util.BaseTool;

import org.junit.Test;

/** The rule the list and comment rows rest on. */
public class RulesTest {
	/** Server times, with or without ".0", show to the minute; any other text as it is. */
	@Test
	public void time() {
		assertEquals("2015-03-01 10:00", BaseTool.getTime("2015-03-01 10:00:00"));
		assertEquals("2015-03-01 10:00", BaseTool.getTime("2015-03-01 10:00:00.0"));
		// Text that does not have the server's date-and-time form comes back unchanged.
		assertEquals("2015-3-1", BaseTool.getTime("2015-3-1"));
		assertNull(BaseTool.getTime(null));
	}
}
