/*
 * Base for the validated data objects: it holds the shared validator, the parameters read from it,
 * a parent link and one saved attribute list per tag slot. startValidation hands a slot's list to
 * the validator, and endValidation replaces that slot with the validator's finalized list.
 */
package zenberex.v4;

import zenberex.Parameters;

public abstract class DataObjectRoot {
	ValidatorImpl _validator;
	Parameters _params;
	DataObjectRoot _parent;
	Object[] _attribFullList;
	
	public DataObjectRoot(ValidatorImpl validator,DataObjectRoot parent,int count) {
		_validator = validator;
		_parent = parent;
		setParams();
		// A count of zero still gets one slot, so index 0 always exists.
		if (count==0) count =1;
		_attribFullList = new Object[count];
		for (int i=0;i<count ;i++)
		{	_attribFullList[i] = null;
		}
	}
	public DataObjectRoot(ValidatorImpl validator,DataObjectRoot parent) {
		this(validator, parent,1);
	}
	protected void startValidation(int idTag)
	{
		_validator.initializeAtribList(_attribFullList[idTag]);
	}
	protected void endValidation(int idTag)
	{
		Object fullList = _validator.finalizeAttribCheck();
		if (fullList!=null)
			_attribFullList[idTag]=fullList;
	}
	public void setParent(DataObjectRoot parent)
	{
		_parent = parent;
	}
	public void setParams()
	{
		_params = (Parameters)_validator.getParams();
		
	}
}
