/* Stand-in for the validator framework (package dec): the values a validator reports to the host
   about a checked declaration. */
package dec;

import java.util.LinkedHashMap;
import java.util.Map;

public class Info {
   public String _tipPerioada, _luna, _perioada, _an, _rec, _denumire, _functieDeclar, _cif,
         _numeDeclar, _prenumeDeclar, _adresa, _telefon, _fax, _mail, _sumaControl;
   /** The control values, by name. */
   public final Map<String, String> _values = new LinkedHashMap<>();

   public void setValue(String name, String value) {
      _values.put(name, value);
   }
}
