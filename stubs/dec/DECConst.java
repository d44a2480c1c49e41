/* Stand-in for the validator framework (package dec): LONG_n is the largest number of n digits. */
package dec;

public class DECConst {
   public static final long LONG_0 = 0L;
   public static final long LONG_1 = 9L;
   public static final long LONG_2 = 99L;
   public static final long LONG_15 = 999999999999999L;
   public static final long M_LONG_15 = -999999999999999L;
}
