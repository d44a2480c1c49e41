/*
 * Holds the values of one declaratie208 element and checks its totals. checkTag reads every
 * attribute from the validator in a fixed order. For each one it keeps the text, the parsed
 * integer for numeric ones, and the ok flag the validator reports right after that read. Op1 and
 * Op11 aggregation add to the agg fields and _agg_s from the child elements, and aggregation here
 * then compares the declared totals against them. initialization clears all of it, so it runs
 * before checkTag and before any child adds to the totals.
 */
package zenberex.v2;

import dec.DECConst;

import java.util.Set;
import java.util.TreeSet;

/**
 * Clasa Identificare.java pentru tagul: declaratie208
 */
public class Identificare extends DataObjectRoot{

   /** Atributele din declaratie208 */
         String luna;
            /**
             * The _f field keeps the integer the validator parsed and the _ok field keeps its
             * verdict; both are copied right after each read, since the next read reuses
             * _integerValue and _attributeOK.
             */
            long luna_f;
            boolean luna_ok;  
         String an;
            long an_f;
            boolean an_ok;  
         String d_rec;
            long d_rec_f;
            boolean d_rec_ok;  
         String nume_declar;
            boolean nume_declar_ok;  
         String prenume_declar;
            boolean prenume_declar_ok;  
         String functie_declar;
            boolean functie_declar_ok;  
         String cui;
            long cui_f;
            boolean cui_ok;  
         String den;
            boolean den_ok;  
         String adresa;
            boolean adresa_ok;  
         String telefon;
            boolean telefon_ok;  
         String fax;
            boolean fax_ok;  
         String mail;
            boolean mail_ok;  
         String nrben;
            long nrben_f;
            boolean nrben_ok;  
         String Tvalt;
            long Tvalt_f;
            boolean Tvalt_ok;  
         String Tbaza;
            long Tbaza_f;
            boolean Tbaza_ok;  
         String Timp;
            long Timp_f;
            boolean Timp_ok;  
         String totalPlata_A;
            long totalPlata_A_f;
            boolean totalPlata_A_ok;  

   	/** Structuri ajutatoare pentru atingerea detaliilor de agregare */
   	   long agg_16;
         /**
          * With agg_16 above, these hold what the children build up: agg_16 is the count of
          * distinct cif_cc values, and agg_18, agg_19 and agg_20 are the sums of valt_T, baza_T
          * and imp_T over all op1 elements.
          */
         long agg_18;
         long agg_19;
         long agg_20;
         /** cif_cc distincte din toate op11 (R16) */
         Set _agg_s = new TreeSet(); 
   
   public Identificare(ValidatorImpl validator, DataObjectRoot parent){
      super(validator, parent,1);
   }
   
   /**
    * codTag picks the attribute-list slot; only one slot exists here, so it must be 0.
    */
   public void checkTag(int codTag){
      startValidation(codTag);

      // The R2 check below tests luna_f only: luna 3 adds a level-1 R2 error whose text carries
      // the raw luna string, while 6 and 12 pass.
      luna = _validator.nextAttributeInInterval (DECConst.LONG_0,DECConst.LONG_2,"luna",0,1,1);
   	luna_f = _validator._integerValue ;
          luna_ok = _validator._attributeOK; 
      // R2: luna de raportare este 6 sau 12
      if(luna_f != 6 && luna_f != 12)
         _validator.addError(
            1,
            "R2",
            "luna de raportare eronata",
            _validator.fillParams("luna_r(@0@) in (6,12)", new Object[] { luna } ) );

   	an = _validator.nextAttributeInInterval (2017L,2050L,"an",0,1,1);
   	an_f = _validator._integerValue ;
          an_ok = _validator._attributeOK;

      // la extragerea valorilor sunt suficiente luna si anul
      if (_validator._extractValuesFlag == 1)
         return;
   	// Reached only when the extraction flag is not 1; with it set to 1 the method returns above
   	// after luna and an, skipping the rest and endValidation.
   	d_rec = _validator.nextAttributeInInterval (DECConst.LONG_0,DECConst.LONG_1,"d_rec",0,1,1);
   	d_rec_f = _validator._integerValue ;
          d_rec_ok = _validator._attributeOK;
   	nume_declar = _validator.nextAttribute("nume_declar",75,4,1);
   	nume_declar_ok = _validator._attributeOK;
   	prenume_declar = _validator.nextAttribute("prenume_declar",75,4,1);
   	prenume_declar_ok = _validator._attributeOK;
   	functie_declar = _validator.nextAttribute("functie_declar",50,4,1);
   	functie_declar_ok = _validator._attributeOK;
       // The CIF read also leaves an integer in _integerValue, kept as cui_f.
       cui = _validator.nextAttributeAsCif("cui",1);
   	cui_f = _validator._integerValue ;
          cui_ok = _validator._attributeOK;
   	den = _validator.nextAttribute("den",200,4,1);
   	den_ok = _validator._attributeOK;
   	adresa = _validator.nextAttribute("adresa",1000,4,1);
   	adresa_ok = _validator._attributeOK;
   	telefon = _validator.nextAttribute("telefon",15,4,0);
   	telefon_ok = _validator._attributeOK;
   	fax = _validator.nextAttribute("fax",15,4,0);
   	fax_ok = _validator._attributeOK;
   	mail = _validator.nextAttribute("mail",200,4,0);
   	mail_ok = _validator._attributeOK;
   	// nrben and the four totals share the bounds used for the op1 amounts they are compared with
   	// in aggregation.
   	nrben = _validator.nextAttributeInInterval (DECConst.M_LONG_15,DECConst.LONG_15,"nrben",0,1,1);
   	nrben_f = _validator._integerValue ;
          nrben_ok = _validator._attributeOK;
   	Tvalt = _validator.nextAttributeInInterval (DECConst.M_LONG_15,DECConst.LONG_15,"Tvalt",0,1,1);
   	Tvalt_f = _validator._integerValue ;
          Tvalt_ok = _validator._attributeOK;
   	Tbaza = _validator.nextAttributeInInterval (DECConst.M_LONG_15,DECConst.LONG_15,"Tbaza",0,1,1);
   	Tbaza_f = _validator._integerValue ;
          Tbaza_ok = _validator._attributeOK;
   	Timp = _validator.nextAttributeInInterval (DECConst.M_LONG_15,DECConst.LONG_15,"Timp",0,1,1);
   	Timp_f = _validator._integerValue ;
          Timp_ok = _validator._attributeOK;
   	totalPlata_A = _validator.nextAttributeInInterval (DECConst.M_LONG_15,DECConst.LONG_15,"totalPlata_A",0,1,1);
   	totalPlata_A_f = _validator._integerValue ;
          totalPlata_A_ok = _validator._attributeOK;
      endValidation(codTag);
   }
   /**
    * Must run after every op1 and op11 of the declaration has aggregated, since it compares the
    * declared values with the totals they built; each mismatch adds its own level-1 error, so
    * several can be reported together.
    */
   public void aggregation(int codTag){
      // Example: op11 children with cif_cc 111, 222, 111 give agg_16 = 2, so nrben 3 raises R16.
      if( nrben_f != agg_16 ) {
         _validator.addError(
            1,
            "R16",
            " mod de calcul eronat pentru Nr. beneficiari de venit" ,
            _validator.fillParams("Nrben(@0@)= suma(nr. cif_cc unici) (@1@)", new Object [] {nrben, Long.toString(agg_16)} )
         );
      }

      // Each comparison uses the parsed _f value but prints the raw attribute text next to the
      // computed total.
      if( Tvalt_f != agg_18 ) {
         _validator.addError(
            1,
            "R18",
            "mod de calcul eronat pentru Total valoare inscrisa in documentul de transfer" ,
            _validator.fillParams("Tvalt(@0@)= Suma(valt_T) (@1@)", new Object [] {Tvalt, Long.toString(agg_18)} )
         );
      }

      if( Tbaza_f != agg_19 ) {
         _validator.addError(
            1,
            "R19",
            "mod de calcul eronat pentru Total baza impozabila" ,
            _validator.fillParams("Tbaza(@0@)= Suma(baza_T) (@1@)", new Object [] {Tbaza, Long.toString(agg_19)} )
         );
      }

      if( Timp_f != agg_20 ) {
         _validator.addError(
            1,
            "R20",
            "- mod de calcul eronat pentru Total impozit pe venitul din transferul proprietatilor imobiliare" ,
            _validator.fillParams("Timp(@0@)= Suma(imp_T) (@1@)", new Object [] {Timp, Long.toString(agg_20)} )
         );
      }

      // Example: nrben 2, Tvalt 1000, Tbaza 800 and Timp 24 give val 1826, which totalPlata_A must
      // equal for R21 to pass.
      long val = nrben_f + Tvalt_f + Tbaza_f + Timp_f;
         if( totalPlata_A_f != val ) {
         _validator.addError(
            1,
            "R21",
            "suma de control \u2013 mod de calcul eronat" ,
            _validator.fillParams("Suma de control totalPlata_A(@0@)= Suma de control totalPlata_A calculata cf. regulii(@1@)", new Object [] {totalPlata_A, Long.toString(val)} )
         );
      }
   }
   
   /**
    * Resets every attribute, parsed value and flag, so nothing from a previous declaration
    * survives into the next checkTag.
    */
   public void initialization(){
      luna = null;
         luna_f = 0L;
         luna_ok = false;	
      an = null;
         an_f = 0L;
         an_ok = false;	
      d_rec = null;
         d_rec_f = 0L;
         d_rec_ok = false;	
      nume_declar = null;
         nume_declar_ok = false;	
      prenume_declar = null;
         prenume_declar_ok = false;	
      functie_declar = null;
         functie_declar_ok = false;	
      cui = null;
         cui_f = 0L;
         cui_ok = false;	
      den = null;
         den_ok = false;	
      adresa = null;
         adresa_ok = false;	
      telefon = null;
         telefon_ok = false;	
      fax = null;
         fax_ok = false;	
      mail = null;
         mail_ok = false;	
      nrben = null;
         nrben_f = 0L;
         nrben_ok = false;	
      Tvalt = null;
         Tvalt_f = 0L;
         Tvalt_ok = false;	
      Tbaza = null;
         Tbaza_f = 0L;
         Tbaza_ok = false;	
      Timp = null;
         Timp_f = 0L;
         Timp_ok = false;	
      totalPlata_A = null;
         totalPlata_A_f = 0L;
         totalPlata_A_ok = false;	

      // Without this reset, the totals and the distinct-CIF set of a previous declaration would
      // add to the next one's R16 to R20 checks.
      agg_16 = agg_18 = agg_19 = agg_20 = 0L;
      _agg_s.clear();
   }///public void initialization(){
   
}//ends public class Identificare extends DataObjectRoot
