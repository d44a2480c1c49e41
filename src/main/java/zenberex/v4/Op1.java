/*
 * Reads the attributes of one op1 element into fields and adds its amounts to the parent
 * Identificare's totals. The validator keeps one Op1 for every op1 tag. At each start tag it calls
 * initialization and then checkTag, and at the matching end tag it calls aggregation, so the
 * totals build up over all op1 tags of the declaration.
 */
package zenberex.v4;

import dec.DECConst;

/**
 * Data of a D208 op1 tag.
 */
public class Op1 extends DataObjectRoot {
	String _nr_act;
	boolean _nr_act_ok;
	String _mod_tr;
	/**
	 * Each numeric attribute has three fields: the raw text, the number the validator parsed (_f),
	 * and whether the read passed its checks (_ok).
	 */
	long _mod_tr_f;
	boolean _mod_tr_ok;
	String _explicatie;
	boolean _explicatie_ok;
	String _taxe_T;
	long _taxe_T_f;
	boolean _taxe_T_ok;
	String _vals_T;
	long _vals_T_f;
	boolean _vals_T_ok;
	String _valt_T;
	long _valt_T_f;
	boolean _valt_T_ok;
	String _venit_T;
	long _venit_T_f;
	boolean _venit_T_ok;
	String _notificare;
	long _notificare_f;
	boolean _notificare_ok;

	/**
	 * The parent must be an Identificare, because aggregation casts _parent to it.
	 */
	public Op1(ValidatorImpl validator, Identificare parent) {
		super(validator,parent,1);
	}
	public void checkTag(int codTag)
	{
		// Every read overwrites the validator's shared _attributeOK and _integerValue, so each
		// pair of fields is copied straight after its own read; moving a copy would attach another
		// attribute's result.
		startValidation(codTag);
		_nr_act = _validator.nextAttribute("nr_act", 50,4,1);
		_nr_act_ok = _validator._attributeOK;
		// The bounds are DECConst.LONG_0 and LONG_1, so mod_tr is accepted from 0 to 9.
		_mod_tr = _validator.nextAttributeInInterval(DECConst.LONG_0
				, DECConst.LONG_1
				, "mod_tr",0,1,1);
		_mod_tr_f = _validator._integerValue;
		_mod_tr_ok = _validator._attributeOK;
		_explicatie = _validator.nextAttribute("explicatie", 200,4,0);
		_explicatie_ok = _validator._attributeOK;
		// A missing or non-numeric value leaves _f at 0. An out-of-range one is still parsed:
		// 1000000000000000 is above LONG_15, so _ok is false but _f holds that number.
		_taxe_T = _validator.nextAttributeInInterval(DECConst.M_LONG_15
				, DECConst.LONG_15
				, "taxe_T",0,1,1);
		_taxe_T_f = _validator._integerValue;
		_taxe_T_ok = _validator._attributeOK;
		_vals_T = _validator.nextAttributeInInterval(DECConst.M_LONG_15
				, DECConst.LONG_15
				, "vals_T",0,1,1);
		_vals_T_f = _validator._integerValue;
		_vals_T_ok = _validator._attributeOK;
		_valt_T = _validator.nextAttributeInInterval(DECConst.M_LONG_15
				, DECConst.LONG_15
				, "valt_T",0,1,1);
		_valt_T_f = _validator._integerValue;
		_valt_T_ok = _validator._attributeOK;
		_venit_T = _validator.nextAttributeInInterval(DECConst.M_LONG_15
				, DECConst.LONG_15
				, "venit_T",0,1,1);
		_venit_T_f = _validator._integerValue;
		_venit_T_ok = _validator._attributeOK;
		// The last argument 0 makes notificare optional: when it is absent the field is null, _f
		// is 0 and _ok is true.
		_notificare = _validator.nextAttributeInInterval(DECConst.LONG_0
				, DECConst.LONG_1
				, "notificare",0,1,0);
		_notificare_f = _validator._integerValue;
		_notificare_ok = _validator._attributeOK;
		endValidation(codTag);
	}
	/**
	 * Adds the op1 amounts to the declaration's totals (R17, R18, R19).
	 */
	public void aggregation(int codTag)
	{
		// taxe_T is read but not added to any total here.
		Identificare obj = (Identificare)_parent;
		obj.agg_17 += _vals_T_f;
		obj.agg_18 += _valt_T_f;
		obj.agg_19 += _venit_T_f;
	}
	public void initialization()
	{
		_nr_act=null;
		_nr_act_ok=false;
		_mod_tr=null;
		_mod_tr_f=0;
		_mod_tr_ok=false;
		_explicatie=null;
		_explicatie_ok=false;
		_taxe_T=null;
		_taxe_T_f=0;
		_taxe_T_ok=false;
		_vals_T=null;
		_vals_T_f=0;
		_vals_T_ok=false;
		_valt_T=null;
		_valt_T_f=0;
		_valt_T_ok=false;
		_venit_T=null;
		_venit_T_f=0;
		_venit_T_ok=false;
		_notificare=null;
		_notificare_f=0;
		_notificare_ok=false;
	}
}
