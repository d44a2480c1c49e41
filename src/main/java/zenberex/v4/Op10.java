/*
 * Reads the attributes of one op10 element and adds its taxes and its fiscal code to the
 * declaration's totals. The validator makes a new Op10 for each op10 tag, with the current Op1 as
 * parent, and then runs initialization and checkTag. At the end tag it runs aggregation and, when
 * loading a database, keeps the object so it can be written after its op1.
 */
package zenberex.v4;

import dec.DECConst;

/**
 * Data of a D208 op10 tag.
 */
public class Op10 extends DataObjectRoot {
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
	String _imps_bv;
	long _imps_bv_f;
	boolean _imps_bv_ok;

	/**
	 * aggregation reaches the Identificare through _parent._parent, so the parent must be an Op1
	 * whose own parent is the Identificare.
	 */
	public Op10(ValidatorImpl validator, Op1 parent) {
		super(validator,parent,1);
	}
	public void checkTag(int codTag)
	{
		startValidation(codTag);
		_den_bv = _validator.nextAttribute("den_bv", 200,4,1);
		_den_bv_ok = _validator._attributeOK;
		// A value that is not 2 to 10 digits gives _cif_bv_f 0. A value with a wrong check digit
		// keeps the parsed number, with _ok false.
		_cif_bv = _validator.nextAttributeAsCif("cif_bv", 1);
		_cif_bv_f = _validator._integerValue;
		_cif_bv_ok = _validator._attributeOK;
		// cota_bv is a whole number from 0 to 100 inclusive.
		_cota_bv = _validator.nextAttributeInInterval(DECConst.LONG_0
				, 100l
				, "cota_bv",0,1,1);
		_cota_bv_f = _validator._integerValue;
		_cota_bv_ok = _validator._attributeOK;
		_venit_bv = _validator.nextAttributeInInterval(DECConst.M_LONG_15
				, DECConst.LONG_15
				, "venit_bv",0,1,1);
		_venit_bv_f = _validator._integerValue;
		_venit_bv_ok = _validator._attributeOK;
		_imp_bv = _validator.nextAttributeInInterval(DECConst.M_LONG_15
				, DECConst.LONG_15
				, "imp_bv",0,1,1);
		_imp_bv_f = _validator._integerValue;
		_imp_bv_ok = _validator._attributeOK;
		_imps_bv = _validator.nextAttributeInInterval(DECConst.M_LONG_15
				, DECConst.LONG_15
				, "imps_bv",0,1,1);
		_imps_bv_f = _validator._integerValue;
		_imps_bv_ok = _validator._attributeOK;
		endValidation(codTag);
	}
	/**
	 * Adds the taxes to Timp (R20) and Timps (R20_1), and cif_bv to the declaration's distinct codes (R16).
	 */
	public void aggregation(int codTag)
	{
		Identificare obj = (Identificare)_parent._parent;
		obj.agg_20 += _imp_bv_f;
		obj.agg_20_1 += _imps_bv_f;
		// agg_16 is set again from the collection's size after each add, so it always counts what
		// _agg_s holds at that moment.
		obj._agg_s.add(_cif_bv_f);
		obj.agg_16 = obj._agg_s.size();
	}
	public void initialization()
	{
		_den_bv=null;
		_den_bv_ok=false;
		_cif_bv=null;
		_cif_bv_f=0;
		_cif_bv_ok=false;
		_cota_bv=null;
		_cota_bv_f=0;
		_cota_bv_ok=false;
		_venit_bv=null;
		_venit_bv_f=0;
		_venit_bv_ok=false;
		_imp_bv=null;
		_imp_bv_f=0;
		_imp_bv_ok=false;
		_imps_bv=null;
		_imps_bv_f=0;
		_imps_bv_ok=false;
	}
}
