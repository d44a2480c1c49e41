/*
 * Holds one op11 element inside an op1. checkTag reads its name, CIF and share through the
 * validator and only stores them, since this class adds nothing to the declaration totals.
 */
package zenberex.v3;

import dec.DECConst;

/**
 * Clasa Op11.java pentru tagul: op11
 */
public class Op11 extends DataObjectRoot{

   /** Atributele din op11 */
         String _den_cc;
            boolean _den_cc_ok;  
         String _cif_cc;
            long _cif_cc_f;
            boolean _cif_cc_ok;  
         String _cota_cc;
            long _cota_cc_f;
            boolean _cota_cc_ok;  

   public Op11(ValidatorImpl validator, Op1 parent){
      super(validator, parent,1);
   }
   
   /**
    * The validator creates a new object for each op11 tag and, when writing to the database, keeps
    * it until the enclosing op1 ends.
    */
   public void checkTag(int codTag){
      startValidation(codTag);
   	_den_cc = _validator.nextAttribute("den_cc",200,4,1);
   	_den_cc_ok = _validator._attributeOK;
       _cif_cc = _validator.nextAttributeAsCif("cif_cc",1);
   	_cif_cc_f = _validator._integerValue ;
          _cif_cc_ok = _validator._attributeOK;
   	_cota_cc = _validator.nextAttributeInInterval (DECConst.LONG_0,100L,"cota_cc",0,1,1);
   	_cota_cc_f = _validator._integerValue ;
          _cota_cc_ok = _validator._attributeOK;
      endValidation(codTag);
   }

   public void initialization(){
      _den_cc = null;
         _den_cc_ok = false;	
      _cif_cc = null;
         _cif_cc_f = 0L;
         _cif_cc_ok = false;	
      _cota_cc = null;
         _cota_cc_f = 0L;
         _cota_cc_ok = false;	
   }
}//ends public class Op11 extends DataObjectRoot
