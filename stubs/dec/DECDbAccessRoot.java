/* Stand-in for the validator framework (package dec): the base of a validator's database access. */
package dec;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

public class DECDbAccessRoot {
   protected Connection _connection;

   public String connectDB(Connection connection) {
      _connection = connection;
      return null;
   }

   /** Reads the message at 1 and the error type at 2 of an executed call. */
   protected String establishResults(CallableStatement cstmt, String type) throws SQLException {
      return establishResults(cstmt.getString(1), cstmt.getInt(2), type);
   }

   protected String establishResults(String message, int typeErr, String type) {
      if (typeErr > 1)
         LogTrace.log("eroare " + type + ": " + message, 2);
      return message;
   }
}
