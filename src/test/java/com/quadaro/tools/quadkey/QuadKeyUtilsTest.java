package com.quadaro.tools.quadkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Checks quadkey conversions. A point gives its level-14 key, a key gives back its tile and
 * north-west corner, and a key containing a digit outside 0–3 gives null.
 */
public class QuadKeyUtilsTest {

	private final QuadKeyUtils utils = new QuadKeyUtils();

	@Test
	public void calculatesTheQuadkeyOfAPoint() {
		assertEquals("13221301110012", utils.calculateQuadkey(14, 109.4, 16.6));
	}

	@Test
	public void quadkeyGivesItsTileAndNorthWestCorner() throws Exception {
		// '213' is level 3. The digits 2, 1 and 3 set the x bits 0, 1, 1 and the y bits 1, 0, 1,
		// so x=3 and y=5.
		assertEquals("3;3;5", utils.quadkey2TileXY("213").toString());
		LonLat corner = utils.quadkey2LonLat("213");
		// At level 3 there are 8 columns of 45°, so x=3 starts at -180 + 3 × 45 = -45. The
		// latitude is the Mercator top edge of row 5.
		assertEquals(-45, corner.getLon(), 0.0001);
		assertEquals(-40.9799, corner.getLat(), 0.0001);
	}

	@Test
	public void quadkeyWithAnotherDigitGivesNull() {
		assertNull(utils.quadkey2LonLat("214"));
	}
}
