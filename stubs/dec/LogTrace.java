/* Stand-in for the validator framework (package dec): the trace log, written to standard error. */
package dec;

public class LogTrace {
   public static void log(String text, int level) {
      System.err.println(text);
   }
}
