package com.norvarex.app.sub.obj;

import com.norvarex.app.sub.Timestamp;

import java.util.ArrayList;
import java.util.List;

/**
 * One subtitle cue: a start and end Timestamp plus its text lines. The lines list is final and
 * getLines hands out that same list.
 */
public class Subtitle {
    private Timestamp startTime;
    private Timestamp endTime;
    private final List<String> lines;

    /**
     * This constructor builds a Object
     * @param startTime start time
     * @param endTime end time
     */
    public Subtitle(Timestamp startTime, Timestamp endTime){
        this.startTime = startTime;
        this.endTime = endTime;
        this.lines = new ArrayList<String>();
    }

    /**
     * Adds the line to the internal list.
     * @param line string of a line to add
     */
    public void addLine(String line){
        this.lines.add(line);
    }

    /**
     * clears internal lines list
     */
    public void clearLines(){
        this.lines.clear();
    }

    /**
     * builds a String with all necessary data for a SRT file
     * @param ctr counter number of subtitle
     * @return String of this subtitle
     */
    public String compile(int ctr){
        // Counter line, time line, then each text line, then a blank line; compile(3) from 1 s to
        // 2 s with lines "a" and "b" gives "3\n00:00:01,000 --> 00:00:02,000\na\nb\n\n".
        String ret = Integer.toString(ctr) + "\n";
        ret = ret + startTime.compile() + " --> " + endTime.compile() + "\n";
        for(String l : lines){
            ret = ret + l + "\n";
        }
        return ret + "\n";
    }

    /**
     * builds one String with all lines with windows line breakings
     */
    public String getAllLines() {
        // Lines are joined with CRLF and there is no trailing break; no lines gives "".
        String result = "";
        for (int i = 0; i < this.lines.size(); i++) {
            if (i > 0)  result += "\r\n";
            result += this.lines.get(i);
        }
        return result;
    }

    /**
     * gets the end time of this subtitle as Timestamp
     * @return end time of this subtitle as Timestamp
     */
    public Timestamp getEndTime(){
        return endTime;
    }

    /**
     * gets the end time of this subtitle as seconds
     * @return end time of this subtitle as seconds
     */
    public int getEndTimeSeconds(){
        // Whole seconds from hours, minutes and seconds; 1:02:03 gives 3723.
        return endTime.getSeconds() + endTime.getMinutes() * 60 + endTime.getHours() * 3600;
    }

    /**
     * gets one line of this subtitle
     * @param index index of line
     * @return string with line at given index
     */
    public String getLine(int index){
        return lines.get(index);
    }

    /**
     * gets the internal list with the lines of this subtitle
     * @return internal list with the lines
     */
    public List<String> getLines(){
        return lines;
    }

    /**
     * gets the start time of this subtitle as Timestamp
     * @return start time of this subtitle as Timestamp
     */
    public Timestamp getStartTime(){
        return startTime;
    }

    /**
     * gets the start time of this subtitle as seconds
     * @return start time of this subtitle as seconds
     */
    public int getStartTimeSeconds(){
        return startTime.getSeconds() + startTime.getMinutes() * 60 + startTime.getHours() * 3600;
    }

    /**
     * removes a line at specified index
     * @param index index of line which shall be removed
     */
    public void removeLine(int index){
        // Removes by position and throws IndexOutOfBoundsException when the index is out of range.
        lines.remove(index);
    }

    /**
     * removes the given line
     * @param line string with line that shall be removed
     */
    public void removeLine(String line){
        // Removes only the first equal line and does nothing if none matches.
        lines.remove(line);
    }

    /**
     * sets the end time of this subtitle
     * @param endTime Timestamp with end time
     */
    public void setEndTime(Timestamp endTime){
        this.endTime = endTime;
    }

    /**
     * sets the start time of this subtitle
     * @param startTime Timestamp with start time
     */
    public void setStartTime(Timestamp startTime){
        this.startTime = startTime;
    }

    /**
     * Normalises line endings and keeps empty lines by inserting a space.
     * @param line String of line
     * @return String of line
     */
    public static String formatLine(final String line)
    {

        // CRLF becomes LF first so that "\n\n" is found in Windows text too. Each empty line then
        // gets a space, so "a\n\nb" becomes "a\n \nb" and "a\n\n\nb" becomes "a\n \n \nb". A null
        // line throws.
        return line.replace("\r\n", "\n")
                .replaceAll("\n(?=\n)", "\n ");

    }

}
