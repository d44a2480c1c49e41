/*
 * Holds one op11 element. checkTag reads its name, CIF and share through the validator, and
 * aggregation adds the parsed CIF to the declaration's set of distinct CIFs, whose size becomes
 * the R16 count.
 */
package zenberex.v2;

import dec.DECConst;

/**
 * Clasa Op11.java pentru tagul: op11
 */
public class Op11 extends DataObjectRoot{

   /** Atributele din op11 */
         String den_cc;
            boolean den_cc_ok;  
         String cif_cc;
            long cif_cc_f;
            boolean cif_cc_ok;  
         String cota_cc;
            long cota_cc_f;
            boolean cota_cc_ok;  

   public Op11(ValidatorImpl validator, Op1 parent){
      super(validator, parent,1);
   }
   
   public void checkTag(int codTag){
      startValidation(codTag);
   	den_cc = _validator.nextAttribute("den_cc",200,4,1);
   	den_cc_ok = _validator._attributeOK;
       cif_cc = _validator.nextAttributeAsCif("cif_cc",1);
   	cif_cc_f = _validator._integerValue ;
          cif_cc_ok = _validator._attributeOK;
   	cota_cc = _validator.nextAttributeInInterval (DECConst.LONG_0,100L,"cota_cc",0,1,1);
   	cota_cc_f = _validator._integerValue ;
          cota_cc_ok = _validator._attributeOK;
      endValidation(codTag);
   }

   /** Numara cif_cc distincte din declaratie (R16) */
   public void aggregation(int codTag){
      // The op11's parent is an op1 whose parent is the declaration, so both links must be set
      // before aggregation runs.
      Identificare identificare = (Identificare)_parent._parent;
      // The long is boxed to Long, so a repeated CIF leaves the set unchanged: 111, 222, 111 give
      // size 2.
      identificare._agg_s.add(cif_cc_f);
      identificare.agg_16 = identificare._agg_s.size();
   }

   public void initialization(){
      den_cc = null;
         den_cc_ok = false;	
      cif_cc = null;
         cif_cc_f = 0L;
         cif_cc_ok = false;	
      cota_cc = null;
         cota_cc_f = 0L;
         cota_cc_ok = false;	
   }
}//ends public class Op11 extends DataObjectRoot
