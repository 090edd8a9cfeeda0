package parser;

import static org.junit.Assert.assertEquals;

import java.time.Year;

import org.junit.Test;

/**
 * Checks ETA.getEta. Months 0 and 13 give the marker 未知, and June 5 at 07:08 is formatted as
 * yyyy-MM-dd HH:mm:ss.
 */
public class ETATest {

	private static ETA eta(int month, int day, int hour, int minute) {
		ETA eta = new ETA();
		eta.setMonth(month);
		eta.setDay(day);
		eta.setHour(hour);
		eta.setMinute(minute);
		return eta;
	}

	@Test
	public void unknownMonthGivesTheUnknownMarker() {
		assertEquals("未知", eta(0, 5, 7, 8).getEta());
		assertEquals("未知", eta(13, 5, 7, 8).getEta());
	}

	@Test
	public void midYearEtaIsFormattedWithThisYear() {
		// No year is set on the ETA, so the expected text takes the year from the clock.
		assertEquals(Year.now() + "-06-05 07:08:00", eta(6, 5, 7, 8).getEta());
	}
}
