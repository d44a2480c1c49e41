/* Stand-in for the host program that loads the D208 validators, which is not part of this project:
   it checks declarations with one version's ValidatorImpl and prints what the validator reports. */
package host;

import dec.DECValidatorRoot;
import dec.Info;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import zenberex.Parameters;

public class Main {
   public static void main(String[] args) throws Exception {
      if (args.length < 2) {
         System.err.println("utilizare: <v2|v3|v4> [-e] [--db <jdbc-url> <user> <parola>] <fisier.xml>...");
         System.exit(2);
      }
      DECValidatorRoot validator = (DECValidatorRoot) Class.forName("zenberex." + args[0] + ".ValidatorImpl")
            .getDeclaredConstructor().newInstance();
      int i = 1;
      boolean extract = args[i].equals("-e");
      if (extract)
         i++;
      Connection connection = null;
      if (args[i].equals("--db")) {
         connection = DriverManager.getConnection(args[i + 1], args[i + 2], args[i + 3]);
         validator._writeDB = true;
         i += 4;
      }
      Parameters params = new Parameters();
      for (; i < args.length; i++) {
         if (extract)
            validator._extractValuesFlag = 1;
         Info info = new Info();
         List<String> errors = validator.validate(args[i], params, connection, info);
         System.out.println(args[i]);
         for (String error : errors)
            System.out.println("  " + error);
         System.out.println("  erori: " + errors.size());
         System.out.println("  luna=" + info._luna + " an=" + info._an + " perioada=" + info._perioada
               + " cif=" + info._cif + " denumire=" + info._denumire + " sumaControl=" + info._sumaControl
               + " valori=" + info._values);
      }
      if (connection != null)
         connection.close();
   }
}
