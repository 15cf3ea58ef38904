package time;
public class DateFormatter { public static String format(long t, String p) { return new java.text.SimpleDateFormat(p).format(new java.util.Date(t)); } }
