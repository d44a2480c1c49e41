/*
 * Runs each version's validator on its sample declaration with _writeDB set and a real JDBC
 * connection. It then reads the newest declaratie row back with its op1 rows and their op10 and
 * op11 counts, and compares that to one expected string per version.
 */
package zenberex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dec.DECValidatorRoot;
import dec.Info;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Each version's sample declaration, checked with _writeDB set, read back from d208_loader. */
class DbLoadTest {

   /**
    * An environment variable overrides each connection setting; otherwise the local default is
    * used.
    */
   static String setting(String name, String defaultValue) {
      String value = System.getenv(name);
      return value == null ? defaultValue : value;
   }

   @ParameterizedTest
   @CsvSource(delimiter = ';', value = {
         "v2;v2 289053 0 12/2018:0:2,13/2018:0:2",
         "v3;v3 396052 0 12/2019:2:1,13/2019:1:0",
         "v4;v4 240702 0 12/2022:2:1" })
   void sampleIsLoadedWithItsRowsLinked(String version, String expected) throws Exception {
      // The connection is closed when the test ends, whether it passes or fails.
      try (Connection connection = DriverManager.getConnection(
            setting("D208_DB_URL", "jdbc:postgresql://localhost:5432/d208"),
            setting("D208_DB_USER", "d208"), setting("D208_DB_PASSWORD", "d208"))) {
         // The validator class is found by its version package name and built with its no-argument
         // constructor.
         DECValidatorRoot validator = (DECValidatorRoot) Class.forName("zenberex." + version + ".ValidatorImpl")
               .getDeclaredConstructor().newInstance();
         validator._writeDB = true;
         validator.validate("src/test/resources/d208_" + version + ".xml", new Parameters(), connection, new Info());
         // The row reads as versiune, totalplata_a, nr_erori, then each op1 as nr_act:op10
         // count:op11 count, in id order. For example, "v4 240702 0 12/2022:2:1" is one op1
         // holding two op10 and one op11.
         ResultSet row = connection.createStatement().executeQuery(
               "select d.versiune || ' ' || d.totalplata_a || ' ' || d.nr_erori || ' ' || (select string_agg(o.nr_act"
               + " || ':' || (select count(*) from d208_loader.op10 where op1_id = o.id)"
               + " || ':' || (select count(*) from d208_loader.op11 where op1_id = o.id), ',' order by o.id)"
               + " from d208_loader.op1 o where o.declaratie_id = d.id)"
               + " from d208_loader.declaratie d order by d.id desc limit 1");
         row.next();
         assertEquals(expected, row.getString(1));
      }
   }
}
