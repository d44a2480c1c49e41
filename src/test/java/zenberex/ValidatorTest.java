/*
 * Runs each version's validator on its sample declaration, as is or edited with text replacements,
 * and checks the error lines that validate returns and the Info it fills. The helpers write the
 * edited XML to a temporary file, because validate takes a file name. They pass no connection,
 * since _writeDB is left false and the database is never reached.
 */
package zenberex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dec.DECValidatorRoot;
import dec.Info;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Each version's validator, run on its sample declaration as the host runs it. */
class ValidatorTest {

   /**
    * The sample files sit under src/test/resources and are named by version.
    */
   static String sample(String version) throws IOException {
      return Files.readString(Path.of("src/test/resources/d208_" + version + ".xml"));
   }

   static List<String> check(DECValidatorRoot validator, String xml, Info info) throws IOException {
      // The file is deleted in the finally block, even when validate throws.
      Path file = Files.createTempFile("d208", ".xml");
      Files.writeString(file, xml);
      try {
         return validator.validate(file.toString(), new Parameters(), null, info);
      } finally {
         Files.delete(file);
      }
   }

   /** The sample with each replacement made: from1, to1, from2, to2, ... */
   static List<String> errors(DECValidatorRoot validator, String version, String... replacements)
         throws IOException {
      String xml = sample(version);
      // String.replace changes every occurrence. A from text not found in the sample leaves it
      // unchanged without any error. An odd number of arguments throws at replacements[i + 1].
      for (int i = 0; i < replacements.length; i += 2)
         xml = xml.replace(replacements[i], replacements[i + 1]);
      return check(validator, xml, new Info());
   }

   static List<String> codes(List<String> errors) {
      // addError writes each line as "code: message | detail", so the text before the first colon
      // is the code. For example, "R16: mod de calcul ..." gives "R16".
      return errors.stream().map(e -> e.substring(0, e.indexOf(':'))).collect(Collectors.toList());
   }

   @Test
   void v2SampleHasNoErrorAndFillsInfo() throws IOException {
      Info info = new Info();
      assertEquals(List.of(), check(new zenberex.v2.ValidatorImpl(), sample("v2"), info));
      assertEquals("12 2018 1234567897 289053", info._luna + " " + info._an + " " + info._cif + " " + info._sumaControl);
      // The map must match exactly, so it also shows which values v2 adds. nrben 3 + tvalt 150000
      // + tbaza 135000 + timp 4050 = 289053, the control sum above.
      assertEquals(Map.of("nrben", "3", "tvalt", "150000", "tbaza", "135000", "timp", "4050"), info._values);
   }

   @Test
   void v2ReportsWrongTotalMissingAndUnknownAttributes() throws IOException {
      // Replacing nr_act="13/2018" with cota="1" removes a mandatory attribute and adds an unknown
      // one. The attribute errors come before the R21 control sum error.
      assertEquals(List.of("ATR: atribut obligatoriu lipsa | op1.nr_act",
            "ATR: atribut necunoscut | op1.cota",
            "R21: suma de control \u2013 mod de calcul eronat | Suma de control totalPlata_A(289000)= Suma de control totalPlata_A calculata cf. regulii(289053)"),
            errors(new zenberex.v2.ValidatorImpl(), "v2", "totalPlata_A=\"289053\"", "totalPlata_A=\"289000\"",
                  "nr_act=\"13/2018\"", "cota=\"1\""));
   }

   @Test
   void v2RefusesOp11OutsideOp1() throws IOException {
      // The edit moves the op11 after the end of its op1. The precedence table then rejects that
      // start tag, and only the first error line is checked.
      List<String> errors = errors(new zenberex.v2.ValidatorImpl(), "v2", "  <op11 den_cc=\"Vasile Ana\" cif_cc=\"34567892\" cota_cc=\"60\"/>\n </op1>",
            " </op1>\n <op11 den_cc=\"Vasile Ana\" cif_cc=\"34567892\" cota_cc=\"60\"/>");
      assertEquals("XML: succesiune de elemente nepermisa | <op11>", errors.get(0));
   }

   @Test
   void extractModeFillsLunaAndAnOnly() throws IOException {
      DECValidatorRoot validator = new zenberex.v2.ValidatorImpl();
      // With the flag at 1, parsing stops after the root element's start tag, and
      // finalizareDocument still runs. The expected string ends in two spaces because cif and
      // sumaControl come back empty.
      validator._extractValuesFlag = 1;
      Info info = new Info();
      assertEquals(List.of(), check(validator, sample("v2"), info));
      assertEquals("12 2018  ", info._luna + " " + info._an + " " + info._cif + " " + info._sumaControl);
   }

   @Test
   void v3SampleHasNoErrorAndFillsInfo() throws IOException {
      Info info = new Info();
      DECValidatorRoot validator = new zenberex.v3.ValidatorImpl();
      // the second document takes initializareDocument's reuse path, as with the host
      check(validator, sample("v3"), new Info());
      // A second clean run shows that no state carries over from the first document.
      assertEquals(List.of(), check(validator, sample("v3"), info));
      assertEquals("12 2019 1234567897 396052", info._luna + " " + info._an + " " + info._cif + " " + info._sumaControl);
      // 2 + 200000 + 160000 + 35000 + 1050 = 396052, the sample's control sum.
      assertEquals(Map.of("nrben", "2", "tvals", "200000", "tvalt", "160000", "tvenit", "35000", "timp", "1050"), info._values);
   }

   @Test
   void v3ReportsEachWrongTotal() throws IOException {
      // Every root total is replaced with a wrong value, and each brings its own rule error, R16
      // to R21, in that order.
      List<String> errors = errors(new zenberex.v3.ValidatorImpl(), "v3",
            "nrben=\"2\" Tvals=\"200000\" Tvalt=\"160000\" Tvenit=\"35000\" Timp=\"1050\"",
            "nrben=\"3\" Tvals=\"1\" Tvalt=\"2\" Tvenit=\"3\" Timp=\"4\"");
      assertEquals(List.of("R16", "R17", "R18", "R19", "R20", "R21"), codes(errors));
      assertEquals("R16: mod de calcul eronat pentru Nr. beneficiari de venit | Nrben(3)= suma(nr. cif_bv unici) (2)", errors.get(0));
      assertEquals("R17: - mod de calcul eronat pentru Total valoare stabilita in studiul de piata | Tvals(1)= Suma(vals_T) (200000)", errors.get(1));
      // The recomputed sum is taken from the replaced values: 3 + 1 + 2 + 3 + 4 = 13.
      assertEquals("R21: suma de control \u2013 mod de calcul eronat | Suma de control totalPlata_A(396052)= Suma de control totalPlata_A calculata cf. regulii(13)", errors.get(5));
   }

   @Test
   void v3ReportsMonthYearAndFiscalCode() throws IOException {
      // Month 3 fails R2, year 2016 is below the v3 range [2017, 2050], and changing the last
      // digit of cif_bv breaks its check digit.
      assertEquals(List.of("R2: luna de raportare eronata | luna_r(3) in (6,12)",
            "ATR: valoare in afara intervalului [2017, 2050] | declaratie208.an=2016",
            "ATR: cod fiscal invalid | op10.cif_bv=23456784"),
            errors(new zenberex.v3.ValidatorImpl(), "v3", "luna=\"12\" an=\"2019\"", "luna=\"3\" an=\"2016\"",
                  "cif_bv=\"23456783\"", "cif_bv=\"23456784\""));
   }

   @Test
   void v4SampleHasNoErrorAndFillsInfo() throws IOException {
      Info info = new Info();
      assertEquals(List.of(), check(new zenberex.v4.ValidatorImpl(), sample("v4"), info));
      assertEquals("12 2022 1234567897 240702", info._luna + " " + info._an + " " + info._cif + " " + info._sumaControl);
      // Only timps is checked from the v4 values map.
      assertEquals("100", info._values.get("timps"));
   }

   @Test
   void v4ReportsWrongTimps() throws IOException {
      // The single change to Timps brings both R20_1 and R21.
      assertEquals(List.of("R20_1", "R21"), codes(errors(new zenberex.v4.ValidatorImpl(), "v4", "Timps=\"100\"", "Timps=\"90\"")));
   }

   @Test
   void v4RefusesYearBefore2021() throws IOException {
      // Year 2020 brings the range error and a second R2 line tying month 12 to that year, besides
      // the month R2.
      assertEquals(List.of("R2: luna de raportare eronata | luna_r(3) in (6,12)",
            "ATR: valoare in afara intervalului [2021, 2050] | declaratie208.an=2020",
            "R2: luna de raportare eronata | luna_r(3) =12)pt an =2020"),
            errors(new zenberex.v4.ValidatorImpl(), "v4", "luna=\"12\" an=\"2022\"", "luna=\"3\" an=\"2020\""));
   }
}
