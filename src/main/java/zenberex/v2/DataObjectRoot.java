/*
 * Base of the hierarchical validator data objects, with at least one attribute-list slot. It keeps
 * the validator, the parameters the validator returns, the parent object and an array of
 * attribute-list slots indexed by tag id. startValidation hands a slot's stored list to the
 * validator before a tag's attributes are read. endValidation saves the validator's finished list
 * back into that slot when the list is not null.
 */
package zenberex.v2;

import zenberex.Parameters;

   /**
    *   Clasa abstracta cu atribute si metode generale pentru orice element ierarhic din validator
    */
   public abstract class DataObjectRoot{
         ValidatorImpl _validator;
         Parameters _params;
         DataObjectRoot _parent;
         
         Object[] _attribFullList;
      
      public DataObjectRoot( ValidatorImpl validator, DataObjectRoot parent, int count ) {
         _validator = validator;
         _parent = parent;
         // Must follow the _validator assignment, since setParams reads through it.
         setParams();
         if (count == 0)
            count = 1;
         _attribFullList = new Object[count];
         for (int i = 0; i < count; i++)
            _attribFullList[i] = null;
      }
      public DataObjectRoot( ValidatorImpl validator, DataObjectRoot parent) {
         this(validator, parent,1);
      }	
   
      protected void startValidation( int idTag ) {
         _validator.initializeAtribList( _attribFullList[idTag] );
      }
      
      protected void endValidation( int idTag ) {
         Object fullList = _validator.finalizeAttribCheck();
         if( fullList != null ) {
            _attribFullList[idTag] = fullList;
         }
      }
      
      public void setParent( DataObjectRoot parent ) {
         _parent = parent;
      }
      
      public void setParams() {
         _params = (Parameters)_validator.getParams();
      }
}//public abstract class DataObjectRoot
