package com.norvarex.app.sub;

import java.util.InvalidPropertiesFormatException;

import org.apache.commons.lang3.StringUtils;

/**
 * This class is used to store timestamps from subtitle entries
 *
 */
public class Timestamp {
  /**
   * Time in hours
   */
  private int hours;
  
  /**
   * Time in minutes
   */
  private int minutes;
  
  /**
   * Time in seconds
   */
  private int seconds;
  
  /**
   * Time in milliseconds
   */
  private int milliseconds;
  
  /**
   * Default Timestamp constructor.
   */
  public Timestamp() {
    
  }
  
  /**
   * Timestamp constructor.
   * 
   * @param hours Time in hours
   * @param minutes Time in minutes
   * @param seconds Time in seconds
   * @param milliseconds Time in milliseconds
   */
  public Timestamp(int hours, int minutes, int seconds, int milliseconds) {
    this.setHours(hours);
    this.setMinutes(minutes);
    this.setSeconds(seconds);
    this.setMilliseconds(milliseconds);
  }
  
  /**
   * Timestamp constructor.
   * 
   * @param time Timestamp string. (Format: "hh:mm:ss,ms")
   * @throws InvalidPropertiesFormatException Thrown if the string cannot be parsed correctly
   */
  public Timestamp(String time) throws InvalidPropertiesFormatException {
    // "01:02:03,450" gives 1 h, 2 min, 3 s and 450 ms. No ranges are checked, and a non-numeric
    // part throws NumberFormatException rather than InvalidPropertiesFormatException.
    String[] dataParts = time.split(",");
    
    // String.split drops trailing empty strings, so "01:02:03," has one part and is rejected.
    if (dataParts.length != 2) {
      throw new InvalidPropertiesFormatException("Invalid Timestamp Format");
    }
    
    String[] timeParts = dataParts[0].split(":");
    
    if (timeParts.length != 3) {
      throw new InvalidPropertiesFormatException("Invalid Timestamp Format");
    }
    
    this.setHours(Integer.parseInt(timeParts[0]));
    this.setMinutes(Integer.parseInt(timeParts[1]));
    this.setSeconds(Integer.parseInt(timeParts[2]));
    // Read as a plain integer, so ",45" is 45 ms, which compile() writes as "045".
    this.setMilliseconds(Integer.parseInt(dataParts[1]));
  }
  
  /**
   * Converts a timestamp to a string ready for SRT file
   * 
   * @return A string ready for SRT file
   */
  public String compile() {
    // Widths are minimums, so 100 hours prints as "100" and is not truncated.
    return String.format("%02d", this.hours) + ":" + String.format("%02d", this.minutes) + ":" + String.format("%02d", this.seconds) + "," + String.format("%03d", this.milliseconds);
  }
  
  public int getHours() {
    return this.hours;
  }
  
  public int getMilliseconds() {
    return this.milliseconds;
  }
  
  public int getMinutes() {
    return this.minutes;
  }
  
  public int getSeconds() {
    return this.seconds;
  }
  
  /**
   * Parses a string and sets the fields of a timestamp. Similar to <code>Timestamp(String time)</code>.
   * 
   * @param data Timestamp string. (Format: "hh:mm:ss.ms")
   * @throws InvalidPropertiesFormatException Thrown if the string cannot be parsed correctly
   */
  public void setData(String data) throws InvalidPropertiesFormatException {
    // Unlike the String constructor, this expects "." before the milliseconds, as in
    // "00:01:02.500".
    String[] dataParts = StringUtils.split(data,".");
    
    if (dataParts.length!=2) {
      throw new InvalidPropertiesFormatException("Invalid Timestamp Format 1");
    }

    // StringUtils.split merges adjacent separators, so "01::02:03" still yields three parts and is
    // accepted.
    String[] timeParts = StringUtils.split(dataParts[0],":");
    
    if (timeParts.length!=3) {
      throw new InvalidPropertiesFormatException("Invalid Timestamp Format 2");
    }

    this.setHours(Integer.parseInt(timeParts[0]));
    this.setMinutes(Integer.parseInt(timeParts[1]));
    this.setSeconds(Integer.parseInt(timeParts[2]));
    this.setMilliseconds(Integer.parseInt(dataParts[1]));
  }
  
  public void setHours(int hours) {
    this.hours = hours;
  }
  
  public void setMilliseconds(int milliseconds) {
    this.milliseconds = milliseconds;
  }
  
  public void setMinutes(int minutes) {
    this.minutes = minutes;
  }
  
  public void setSeconds(int seconds) {
    this.seconds = seconds;
  }
}
