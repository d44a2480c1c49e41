/* Stand-in for the validator framework (package dec), which is not part of this project:
   one row of a validator's tag table, an element name and its id. */
package dec;

public class DECTag {
   final String _name;
   final int _id;

   public DECTag(String name, int id, int min, int max, boolean mandatory) {
      _name = name;
      _id = id;
   }
}
