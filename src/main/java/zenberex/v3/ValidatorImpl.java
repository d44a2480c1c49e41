package zenberex.v3;

import dec.DECDbAccessRoot;
import dec.DECTag;
import dec.DECValidatorRoot;
import dec.Info;

import java.util.ArrayList;
import java.util.List;

/**
 * Clasa ValidatorImpl.java
 */

public class ValidatorImpl extends DECValidatorRoot{

      static final String  DEC_NAMESPACE = "mfp:anaf:dgti:d208:declaratie:v3";
      //Identificatorii pentru tagurile definite ca statice in tabloul <parametru>_taguri
         static final int ID_DECLARATIE = 0;
         static final int ID_OP1 = 1;
         static final int ID_OP10 = 2;
         static final int ID_OP11 = 3;
      
   /** Tabloul de taguri*/
      private static DECTag[] _taguri = {
         new DECTag( "declaratie208", ID_DECLARATIE, 1, 1, true ),
         new DECTag( "op1", ID_OP1, 1, -1, true ),
         new DECTag( "op10", ID_OP10, 1, -1, false ),
         new DECTag( "op11", ID_OP11, 1, -1, false )
      };
      
   /** Tabloul cu reguli de precedenta: op1 contine op10, apoi op11 */
      private static long[] _tabelPrecedenta = {
         start(ID_DECLARATIE),
         startStart(ID_OP1,ID_DECLARATIE),
         startEnd(ID_OP1,ID_OP1),
         startStart(ID_OP10,ID_OP1),
         startEnd(ID_OP10,ID_OP10),
         startStart(ID_OP11,ID_OP1),
         startEnd(ID_OP11,ID_OP10),
         startEnd(ID_OP11,ID_OP11),
         endEnd(ID_DECLARATIE, ID_OP1),
         endEnd(ID_OP1, ID_OP10),
         endEnd(ID_OP1, ID_OP11),
         endStart(ID_OP1, ID_OP1),
         endStart(ID_OP10, ID_OP10),
         endStart(ID_OP11, ID_OP11)
      };
      
   /** Set only by getDbAccess, which runs before the first tag when _writeDB is set. */
   DbAccessImpl _dbObj = null;

      /**************************************************************************/
      /*                         ---- identificare ----                         */
      /**************************************************************************/
         private Identificare _identificare = null;

      /**************************************************************************/
      /*                               ---- op1 ----                             */
      /**************************************************************************/
         private Op1 _op1 = null;

      /**************************************************************************/
      /*                          ---- op10, op11 ----                           */
      /**************************************************************************/
         private Op10 _op10 = null;
         private Op11 _op11 = null;
         /** The op10 and op11 objects of the current op1, written after it at its end tag. */
         private List<Op10> _LOp10 = null;
         private List<Op11> _LOp11 = null;

   /*************************************************************************/
   /*                 CONSTRUCTOR                                          */
   /*************************************************************************/
   public ValidatorImpl() {
      init( _taguri, _tabelPrecedenta, DEC_NAMESPACE );
   }
   
   /*************************************************************************/
   /*                 FUNCTII UTILITARE POPULARE DATE DE VALIDARE          */
   /*************************************************************************/
   
   /** Procedura chemata la inceperea validarii - instantiaza obiectele de date la primul document,
       altfel reincarca parametrii celor existente
   */                                                                    
   public void initializareDocument() {
         // The data objects are built once and reused across documents, and later documents only
         // reload parameters. Op10 and Op11 are not kept here because a new one is made for each
         // tag.
         if (_identificare == null){
            _identificare = new Identificare(this, null);
            _op1 = new Op1(this, _identificare);
            _LOp10 = new ArrayList<>();
            _LOp11 = new ArrayList<>();
         }
         else {
            _identificare.setParams();
            _op1.setParams();
         }
   }
   
   public void finalizareDocument(Info info) {
         ///Identificare
         	 info._tipPerioada = "L";
       		 // _luna fills both the month and the period fields.
       		 info._luna = adjustString(_identificare._luna);
       		 info._perioada = adjustString(_identificare._luna);
       		 info._an = adjustString(_identificare._an);
       		 info._rec = adjustString(_identificare._d_rec);
             info._denumire = adjustString(_identificare._den);
             info._functieDeclar = adjustString(_identificare._functie_declar);
             info._cif = adjustString(_identificare._cui);
             info._numeDeclar = adjustString(_identificare._nume_declar);
             info._prenumeDeclar = adjustString(_identificare._prenume_declar);
             info._adresa = adjustString(_identificare._adresa);
     			 info._telefon = adjustString(_identificare._telefon);
            info._fax = adjustString(_identificare._fax);
            info._mail = adjustString(_identificare._mail);
            info._sumaControl = adjustString(_identificare._totalPlata_A);
         	//VAL_CONTROL -> lista informatii de completat
         	info.setValue("nrben", _identificare._nrben);
         	info.setValue("tvals", _identificare._Tvals);
         	info.setValue("tvalt", _identificare._Tvalt);
         	info.setValue("tvenit", _identificare._Tvenit);
         	info.setValue("timp", _identificare._Timp);
   }
   
   protected DECDbAccessRoot getDbAccess(){
      _dbObj = new DbAccessImpl();
      return _dbObj;  
   } 
   
   /*************************************************************************/
   /*                 EVENIMENTE SAX                                       */
   /*************************************************************************/
   
   /** Procedura chemata la descoperirea tagului de inceput de catre parser */
   public int validareStartTag( int tag ) {   
        switch (tag){
          case ID_DECLARATIE:
             // Runs before checkTag so values from the previous declaration do not leak into this
             // one.
             _identificare.initialization();
             _identificare.checkTag(Identificare.ID_INT_DECLARATIE208);
             // Moves from 1 to 2 once the declaration tag has been read. Any other value is left
             // as it is.
             if( _extractValuesFlag == 1 )   _extractValuesFlag = 2;
             break;
          case ID_OP1:
             _op1.initialization();
             _op1.checkTag(0);
             break;
          case ID_OP10:
             // A new object for each tag, so every entry kept in _LOp10 is distinct.
             _op10 = new Op10(this, _op1); 
             _op10.initialization();
             _op10.checkTag(0);
             break;
          case ID_OP11:
             // As with op10, a new object for each tag keeps every entry in _LOp11 distinct.
             _op11 = new Op11(this, _op1); 
             _op11.initialization();
             _op11.checkTag(0);
             break;
        }//endm switch (tag)
        return 0;
   }//endm validareStartTag(int tag)

   /** Procedura chemata la descoperirea tagului de sfarsit de catre parser */
   public int validareEndTag(int tag){
      switch (tag) {
         case ID_DECLARATIE:
         {
            // The declaration closes after all its op1 children, so the totals are complete when
            // compared.
            _identificare.aggregation(Identificare.ID_INT_DECLARATIE208);
            if( _writeDB ) {
               // Written at its own end tag, so this row comes after all the op1 rows written at
               // theirs.
               _dbObj.insertIdentificare(_identificare);
            }
            break;
         }
         case ID_OP1:
         {
            _op1.aggregation(0);
            if (_writeDB){
                // The parent op1 row is written before the rows of its op10 and op11 children.
                _dbObj.insertOp1(_op1);
               for( Op10 op10 : _LOp10 )
                  _dbObj.insertOp10(op10);
               for( Op11 op11 : _LOp11 )
                  _dbObj.insertOp11(op11);
            }
            // Cleared whether or not _writeDB is set, so the next op1 starts with empty lists.
            _LOp10.clear();
            _LOp11.clear();
            break;
         }
         case ID_OP10:
         {
            // Aggregated at the end tag, after checkTag has read the attributes.
            _op10.aggregation(0);
           if (_writeDB)
               _LOp10.add(_op10);
           break;
         }
         case ID_OP11:
         {
           // op11 is only queued for writing here.
           if (_writeDB)
               _LOp11.add(_op11);
           break;
         }
      }//endm switch (tag)
      return 0; 
   }//endm validareEndTag(int tag)
   
   /*************************************************************************/
   /*              TRATAREA EROAREI FATALE/FINALIZARI                              */
   /**************************************************************************/
   public void endDeclaratie(int err){
      // _dbObj is set only by getDbAccess, so this call needs the database access to have been set
      // up.
      _dbObj.endDeclaratie(err);
   }

}//endof public class ValidatorImpl
