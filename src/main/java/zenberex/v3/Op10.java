/*
 * Holds one op10 element inside an op1. checkTag reads its name, CIF, share, income and tax
 * through the validator. aggregation adds its tax to the declaration's agg_20 and its CIF to the
 * declaration's set, whose size becomes agg_16. The validator makes a new object for each op10
 * tag.
 */
package zenberex.v3;

import dec.DECConst;

/**
 * Clasa Op10.java pentru tagul: op10
 */
public class Op10 extends DataObjectRoot{

   /** Atributele din op10 */
         String _den_bv;
            boolean _den_bv_ok;  
         String _cif_bv;
            long _cif_bv_f;
            boolean _cif_bv_ok;  
         String _cota_bv;
            long _cota_bv_f;
            boolean _cota_bv_ok;  
         String _venit_bv;
            long _venit_bv_f;
            boolean _venit_bv_ok;  
         String _imp_bv;
            long _imp_bv_f;
            boolean _imp_bv_ok;  

   public Op10(ValidatorImpl validator, Op1 parent){
      super(validator, parent,1);
   }
   
   public void checkTag(int codTag){
      startValidation(codTag);
   	_den_bv = _validator.nextAttribute("den_bv",200,4,1);
   	_den_bv_ok = _validator._attributeOK;
       _cif_bv = _validator.nextAttributeAsCif("cif_bv",1);
   	_cif_bv_f = _validator._integerValue ;
          _cif_bv_ok = _validator._attributeOK;
   	_cota_bv = _validator.nextAttributeInInterval (DECConst.LONG_0,100L,"cota_bv",0,1,1);
   	_cota_bv_f = _validator._integerValue ;
          _cota_bv_ok = _validator._attributeOK;
   	_venit_bv = _validator.nextAttributeInInterval (DECConst.M_LONG_15,DECConst.LONG_15,"venit_bv",0,1,1);
   	_venit_bv_f = _validator._integerValue ;
          _venit_bv_ok = _validator._attributeOK;
   	_imp_bv = _validator.nextAttributeInInterval (DECConst.M_LONG_15,DECConst.LONG_15,"imp_bv",0,1,1);
   	_imp_bv_f = _validator._integerValue ;
          _imp_bv_ok = _validator._attributeOK;
      endValidation(codTag);
   }

   /** Adauga impozitul la Timp (R20) si cif_bv la cele distincte ale declaratiei (R16) */
   public void aggregation(int codTag){
      // The op10's parent is an op1 whose parent is the declaration, reached through two _parent
      // links.
      Identificare identificare = (Identificare)_parent._parent;
      // Example: op10 elements with imp_bv 16 and 8 add 24 to agg_20.
      identificare.agg_20 += _imp_bv_f;
      // The long is boxed, so a repeated cif_bv keeps the size: CIFs 111, 222, 111 leave agg_16 at
      // 2. Only op10 feeds this set, since Op11 has no aggregation.
      identificare._agg_s.add(_cif_bv_f);
      identificare.agg_16 = identificare._agg_s.size();
   }

   public void initialization(){
      _den_bv = null;
         _den_bv_ok = false;	
      _cif_bv = null;
         _cif_bv_f = 0L;
         _cif_bv_ok = false;	
      _cota_bv = null;
         _cota_bv_f = 0L;
         _cota_bv_ok = false;	
      _venit_bv = null;
         _venit_bv_f = 0L;
         _venit_bv_ok = false;	
      _imp_bv = null;
         _imp_bv_f = 0L;
         _imp_bv_ok = false;	
   }
}//ends public class Op10 extends DataObjectRoot
