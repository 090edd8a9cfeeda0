/*
 * Formats a month, day, hour and minute arrival time as "yyyy-MM-dd HH:mm:00", taking the year
 * from today's date and shifting it across a year end.
 */
package parser;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ETA {
	int month;
	int day;
	int hour;
	int minute;
	public void setMonth(int i_month){
		this.month = i_month;
	}
	public void setDay(int i_day){
		this.day = i_day;
	}
	public void setHour(int i_hour){
		this.hour = i_hour;
	}
	public void setMinute(int i_minute){
		this.minute = i_minute;
	}
	
	
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
	public String getEta(){
		
		// Month 0, day 0, hour 24 or minute 60 count as unset and give the unknown marker.
		if (month==0 || day==0 || hour==24 || minute==60)
			return "未知";

		Calendar cal = Calendar.getInstance();		
		// Calendar months count from 0, so January arrivals seen in November or December go to
		// next year, and November or December arrivals seen in January or February go to last
		// year.
		int currentmonth = cal.get(Calendar.MONTH);
		if (month<2 && (currentmonth==10 || currentmonth==11) )
			cal.add(Calendar.YEAR, 1);
		
		else if ((month==12 || 11==month) && (currentmonth==0 || 1==currentmonth) )
			cal.add(Calendar.YEAR, -1);
		String year = sdf.format(cal.getTime());

		String str_mon="";
		String str_day="";
		String str_hour="";
		String str_min="";
		
		if (month >12){
			return "未知";
		}else if (month < 10 ){
			str_mon = "0"+month;
		} else {
			str_mon = "" + month;
		}
		
		if (day < 10){
			str_day = "0" + day;
		} else {
			str_day = day+"";
		}
		
		if (hour < 10){
			str_hour = "0" + hour;
		} else {
			str_hour = hour + "";
		}
		
		if (minute < 10){
			str_min = "0" + minute;
		} else {
			str_min = minute+"";
		}
	    return year+"-"+str_mon+"-"+str_day+" "+str_hour+":"+str_min+":00";
	}
	
}
