/*
 * Validates the attributes of the declaratie208 root element and checks its declared totals.
 * checkTag reads each attribute through the shared validator and keeps three things for it: the
 * raw string, the parsed number where there is one, and an ok flag. aggregation then compares the
 * declared totals with the agg_ counters, and compares the control sum with the sum of the
 * declared values. Calling initialization before checkTag stops values, counters and sets left
 * over from a previous document from carrying into the checks.
 */
package zenberex.v3;

import dec.DECConst;

import java.util.Set;
import java.util.TreeSet;

/**
 * Clasa Identificare.java pentru tagul: declaratie208
 */
public class Identificare extends DataObjectRoot{

   /**
    * This is passed to the base constructor as the size of _attribFullList, so the only valid
    * codTag is 0.
    */
   public static final int TAG_COUNT = 1;

      //Identificatorii pentru subtagurile pe care le contine
         public static final int ID_INT_DECLARATIE208 = 0;
   	
   /** Atributele din declaratie208 */
         String _luna;
            long _luna_f;
            boolean _luna_ok;  
         String _an;
            long _an_f;
            boolean _an_ok;  
         String _d_rec;
            long _d_rec_f;
            boolean _d_rec_ok;  
         String _nume_declar;
            boolean _nume_declar_ok;  
         String _prenume_declar;
            boolean _prenume_declar_ok;  
         String _functie_declar;
            boolean _functie_declar_ok;  
         String _cui;
            long _cui_f;
            boolean _cui_ok;  
         String _den;
            boolean _den_ok;  
         String _adresa;
            boolean _adresa_ok;  
         String _telefon;
            boolean _telefon_ok;  
         String _fax;
            boolean _fax_ok;  
         String _mail;
            boolean _mail_ok;  
         String _nrben;
            long _nrben_f;
            boolean _nrben_ok;  
         String _Tvals;
            long _Tvals_f;
            boolean _Tvals_ok;  
         String _Tvalt;
            long _Tvalt_f;
            boolean _Tvalt_ok;  
         String _Tvenit;
            long _Tvenit_f;
            boolean _Tvenit_ok;  
         String _Timp;
            long _Timp_f;
            boolean _Timp_ok;  
         String _totalPlata_A;
            long _totalPlata_A_f;
            boolean _totalPlata_A_ok;  

   	
   	/** Structuri ajutatoare pentru atingerea detaliilor de agregare */
   	   long agg_16;
         /**
          * In aggregation, agg_16 to agg_20 are the expected values for nrben, Tvals, Tvalt,
          * Tvenit and Timp. initialization sets all of these counters to zero.
          */
         long agg_17;
         long agg_18;
         long agg_19;
         long agg_20;
         long agg_21;
         long op1_venit_T;
         long op1_mod_tr;
         /**
          * _agg_s is created here with the object. _agg_op1_unic stays null until the first call
          * to initialization creates it.
          */
         Set _agg_s = new TreeSet(); 
         Set _agg_op1_unic;
   
   public Identificare(ValidatorImpl validator, DataObjectRoot parent){
      super(validator, parent,TAG_COUNT);
   }
   
   /**
    * Attributes are read in a fixed order. After each read, _validator._integerValue and
    * _validator._attributeOK are copied straight away, because the next read overwrites them.
    */
   public void checkTag(int codTag){
      startValidation(codTag);

      _luna = _validator.nextAttributeInInterval (DECConst.LONG_0,DECConst.LONG_2,"luna",0,1,1);
   	_luna_f = _validator._integerValue ;
          _luna_ok = _validator._attributeOK; 
      // Only 6 and 12 pass. For example, luna 3 adds error R2 with the value put into the message.
      if(_luna_f != 6 && _luna_f != 12)
         _validator.addError(
            1,
            "R2",
            "luna de raportare eronata",
            _validator.fillParams("luna_r(@0@) in (6,12)", new Object[] { _luna } ) );

   	// an is limited to 2017 through 2050. When _validator._extractValuesFlag is 1, checkTag
   	// returns just after this read, so only luna and an are filled in and endValidation is not
   	// called.
   	_an = _validator.nextAttributeInInterval (2017L,2050L,"an",0,1,1);
   	_an_f = _validator._integerValue ;
          _an_ok = _validator._attributeOK;

      // la extragerea valorilor sunt suficiente luna si anul
      if (_validator._extractValuesFlag == 1)
         return;
   ///end if (_validator._extractValuesFlag == 1){
   	_d_rec = _validator.nextAttributeInInterval (DECConst.LONG_0,DECConst.LONG_1,"d_rec",0,1,1);
   	_d_rec_f = _validator._integerValue ;
          _d_rec_ok = _validator._attributeOK;
   	// Text attributes with a maximum length: 75 for nume_declar, 75 for prenume_declar and 50 for
   	// functie_declar. telefon, fax and mail below are read the same way but with 0 as the last
   	// argument.
   	_nume_declar = _validator.nextAttribute("nume_declar",75,4,1);
   	_nume_declar_ok = _validator._attributeOK;
   	_prenume_declar = _validator.nextAttribute("prenume_declar",75,4,1);
   	_prenume_declar_ok = _validator._attributeOK;
   	_functie_declar = _validator.nextAttribute("functie_declar",50,4,1);
   	_functie_declar_ok = _validator._attributeOK;
       // cui is read as a fiscal code, and its numeric value comes from _integerValue like the
       // interval reads.
       _cui = _validator.nextAttributeAsCif("cui",1);
   	_cui_f = _validator._integerValue ;
          _cui_ok = _validator._attributeOK;
   	_den = _validator.nextAttribute("den",200,4,1);
   	_den_ok = _validator._attributeOK;
   	_adresa = _validator.nextAttribute("adresa",1000,4,1);
   	_adresa_ok = _validator._attributeOK;
   	_telefon = _validator.nextAttribute("telefon",15,4,0);
   	_telefon_ok = _validator._attributeOK;
   	_fax = _validator.nextAttribute("fax",15,4,0);
   	_fax_ok = _validator._attributeOK;
   	_mail = _validator.nextAttribute("mail",200,4,0);
   	_mail_ok = _validator._attributeOK;
   	// nrben and the five amounts after it are limited to the range DECConst.M_LONG_15 to
   	// DECConst.LONG_15. Their numeric values feed the checks in aggregation.
   	_nrben = _validator.nextAttributeInInterval (DECConst.M_LONG_15,DECConst.LONG_15,"nrben",0,1,1);
   	_nrben_f = _validator._integerValue ;
          _nrben_ok = _validator._attributeOK;
   	_Tvals = _validator.nextAttributeInInterval (DECConst.M_LONG_15,DECConst.LONG_15,"Tvals",0,1,1);
   	_Tvals_f = _validator._integerValue ;
          _Tvals_ok = _validator._attributeOK;
   	_Tvalt = _validator.nextAttributeInInterval (DECConst.M_LONG_15,DECConst.LONG_15,"Tvalt",0,1,1);
   	_Tvalt_f = _validator._integerValue ;
          _Tvalt_ok = _validator._attributeOK;
   	_Tvenit = _validator.nextAttributeInInterval (DECConst.M_LONG_15,DECConst.LONG_15,"Tvenit",0,1,1);
   	_Tvenit_f = _validator._integerValue ;
          _Tvenit_ok = _validator._attributeOK;
   	_Timp = _validator.nextAttributeInInterval (DECConst.M_LONG_15,DECConst.LONG_15,"Timp",0,1,1);
   	_Timp_f = _validator._integerValue ;
          _Timp_ok = _validator._attributeOK;
   	_totalPlata_A = _validator.nextAttributeInInterval (DECConst.M_LONG_15,DECConst.LONG_15,"totalPlata_A",0,1,1);
   	_totalPlata_A_f = _validator._integerValue ;
          _totalPlata_A_ok = _validator._attributeOK;
      // Saves the validator's attribute list for codTag, unless the validator returns null.
      endValidation(codTag);
   }
   /**
    * Each check is independent, so one call can add several errors from R16 to R21. The method
    * returns nothing, and it has no effect other than adding those errors.
    */
   public void aggregation(int codTag){
      if( _nrben_f != agg_16 ) {
         _validator.addError(
            1,
            "R16",
            " mod de calcul eronat pentru Nr. beneficiari de venit" ,
            _validator.fillParams("Nrben(@0@)= suma(nr. cif_bv unici) (@1@)", new Object [] {_nrben, Long.toString(agg_16)} )
         );
      }

      if( _Tvals_f != agg_17 ) {
         _validator.addError(
            1,
            "R17",
            "- mod de calcul eronat pentru Total valoare stabilita in studiul de piata" ,
            _validator.fillParams("Tvals(@0@)= Suma(vals_T) (@1@)", new Object [] {_Tvals, Long.toString(agg_17)} )
         );
      }

      if( _Tvalt_f != agg_18 ) {
         _validator.addError(
            1,
            "R18",
            "mod de calcul eronat pentru Total valoare inscrisa in documentul de transfer" ,
            _validator.fillParams("Tvalt(@0@)= Suma(valt_T) (@1@)", new Object [] {_Tvalt, Long.toString(agg_18)} )
         );
      }

      if( _Tvenit_f != agg_19 ) {
         _validator.addError(
            1,
            "R19",
            "mod de calcul eronat pentru Total venit impozabil" ,
            _validator.fillParams("Tvenit(@0@)= Suma(venit_T) (@1@)", new Object [] {_Tvenit, Long.toString(agg_19)} )
         );
      }

      if( _Timp_f != agg_20 ) {
         _validator.addError(
            1,
            "R20",
            "- mod de calcul eronat pentru Total impozit pe venitul din transferul proprietatilor imobiliare" ,
            _validator.fillParams("Timp(@0@)= Suma(imp_bv) (@1@)", new Object [] {_Timp, Long.toString(agg_20)} )
         );
      }

      // The control sum uses the declared values, not the agg_ counters. For example, nrben 2,
      // Tvals 100, Tvalt 90, Tvenit 10 and Timp 1 give 203, so totalPlata_A must equal 203 or
      // error R21 is added.
      long val = _nrben_f + _Tvals_f + _Tvalt_f + _Tvenit_f + _Timp_f;
         if( _totalPlata_A_f != val ) {
         _validator.addError(
            1,
            "R21",
            "suma de control \u2013 mod de calcul eronat" ,
            _validator.fillParams("Suma de control totalPlata_A(@0@)= Suma de control totalPlata_A calculata cf. regulii(@1@)", new Object [] {_totalPlata_A, Long.toString(val)} )
         );
      }
   }
   
   /**
    * Sets every string to null, every number to 0 and every ok flag to false, so nothing from the
    * previous declaration is left.
    */
   public void initialization(){
      _luna = null;
         _luna_f = 0L;
         _luna_ok = false;	
      _an = null;
         _an_f = 0L;
         _an_ok = false;	
      _d_rec = null;
         _d_rec_f = 0L;
         _d_rec_ok = false;	
      _nume_declar = null;
         _nume_declar_ok = false;	
      _prenume_declar = null;
         _prenume_declar_ok = false;	
      _functie_declar = null;
         _functie_declar_ok = false;	
      _cui = null;
         _cui_f = 0L;
         _cui_ok = false;	
      _den = null;
         _den_ok = false;	
      _adresa = null;
         _adresa_ok = false;	
      _telefon = null;
         _telefon_ok = false;	
      _fax = null;
         _fax_ok = false;	
      _mail = null;
         _mail_ok = false;	
      _nrben = null;
         _nrben_f = 0L;
         _nrben_ok = false;	
      _Tvals = null;
         _Tvals_f = 0L;
         _Tvals_ok = false;	
      _Tvalt = null;
         _Tvalt_f = 0L;
         _Tvalt_ok = false;	
      _Tvenit = null;
         _Tvenit_f = 0L;
         _Tvenit_ok = false;	
      _Timp = null;
         _Timp_f = 0L;
         _Timp_ok = false;	
      _totalPlata_A = null;
         _totalPlata_A_f = 0L;
         _totalPlata_A_ok = false;	

      // This zeroes all eight counters in one chained assignment.
      agg_16 = agg_17 = agg_18  = agg_19  = agg_20 = agg_21 = op1_venit_T = op1_mod_tr = 0L;
      if(_agg_s != null)
         _agg_s.clear();
      // On the first call _agg_op1_unic is null, so it is created as an empty TreeSet. On later
      // calls the same set is cleared and reused.
      if(this._agg_op1_unic != null )
         this._agg_op1_unic.clear();
      else
         this._agg_op1_unic = new TreeSet();
      //endif(this._agg_op1_unic != null)
   }///public void initialization(){
   
}//ends public class Identificare extends DataObjectRoot
