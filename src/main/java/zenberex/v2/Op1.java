/*
 * Holds one op1 element. checkTag reads its six attributes through the validator, keeping text,
 * parsed integers and ok flags, and aggregation adds its three amounts to the parent declaration's
 * running totals for the R18 to R20 checks.
 */
package zenberex.v2;

import dec.DECConst;

/**
 * Clasa Op1.java pentru tagul: op1
 */
public class Op1 extends DataObjectRoot{

   /** Atributele din op1 */
         String nr_act;
            boolean nr_act_ok;  
         String mod_tr;
            long mod_tr_f;
            boolean mod_tr_ok;  
         String explicatie;
            boolean explicatie_ok;  
         String valt_T;
            long valt_T_f;
            boolean valt_T_ok;  
         String baza_T;
            long baza_T_f;
            boolean baza_T_ok;  
         String imp_T;
            long imp_T_f;
            boolean imp_T_ok;  

   /**
    * aggregation casts _parent to Identificare, so a parent later set through setParent must still
    * be one.
    */
   public Op1(ValidatorImpl validator, Identificare parent){
      super(validator, parent,1);
   }
   
   public void checkTag(int codTag){
      startValidation(codTag);
   	nr_act = _validator.nextAttribute("nr_act",50,4,1);
   	nr_act_ok = _validator._attributeOK;
   	mod_tr = _validator.nextAttributeInInterval (DECConst.LONG_0,DECConst.LONG_1,"mod_tr",0,1,1);
   	mod_tr_f = _validator._integerValue ;
          mod_tr_ok = _validator._attributeOK;
   	explicatie = _validator.nextAttribute("explicatie",200,4,0);
   	explicatie_ok = _validator._attributeOK;
   	// The three amounts use the same integer bounds as the declaration totals they feed.
   	valt_T = _validator.nextAttributeInInterval (DECConst.M_LONG_15,DECConst.LONG_15,"valt_T",0,1,1);
   	valt_T_f = _validator._integerValue ;
          valt_T_ok = _validator._attributeOK;
   	baza_T = _validator.nextAttributeInInterval (DECConst.M_LONG_15,DECConst.LONG_15,"baza_T",0,1,1);
   	baza_T_f = _validator._integerValue ;
          baza_T_ok = _validator._attributeOK;
   	imp_T = _validator.nextAttributeInInterval (DECConst.M_LONG_15,DECConst.LONG_15,"imp_T",0,1,1);
   	imp_T_f = _validator._integerValue ;
          imp_T_ok = _validator._attributeOK;
      endValidation(codTag);
   }

   /** Adauga sumele op1 la totalurile declaratiei (R18, R19, R20) */
   public void aggregation(int codTag){
      Identificare identificare = (Identificare)_parent;
      // Example: two op1 elements with valt_T 600 and 400 leave agg_18 at 1000, which Tvalt must
      // equal; the sums assume initialization on the declaration already cleared them.
      identificare.agg_18 += valt_T_f;
      identificare.agg_19 += baza_T_f;
      identificare.agg_20 += imp_T_f;
   }

   /**
    * Resets every field so no value of a previous op1 is left when the object reads the next one.
    */
   public void initialization(){
      nr_act = null;
         nr_act_ok = false;	
      mod_tr = null;
         mod_tr_f = 0L;
         mod_tr_ok = false;	
      explicatie = null;
         explicatie_ok = false;	
      valt_T = null;
         valt_T_f = 0L;
         valt_T_ok = false;	
      baza_T = null;
         baza_T_f = 0L;
         baza_T_ok = false;	
      imp_T = null;
         imp_T_f = 0L;
         imp_T_ok = false;	
   }
}//ends public class Op1 extends DataObjectRoot
