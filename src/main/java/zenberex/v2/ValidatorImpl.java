package zenberex.v2;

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

      /**
       * Namespace passed to init in the constructor, together with the tag table and the
       * precedence table.
       */
      static final String  DEC_NAMESPACE = "mfp:anaf:dgti:d208:declaratie:v1";
      //Identificatorii pentru tagurile definite ca statice in tabloul <parametru>_taguri
         static final int ID_DECLARATIE = 0;
         /**
          * Each tag ID here, with ID_DECLARATIE above, is given to its DECTag entry and is the
          * value that both SAX handlers switch on. A new tag needs a distinct ID, an entry in
          * _taguri and a case in each switch.
          */
         static final int ID_OP1 = 1;
         static final int ID_OP11 = 2;
      
   /** Tabloul de taguri*/
      private static DECTag[] _taguri = {
         new DECTag( "declaratie208", ID_DECLARATIE, 1, 1, true ),
         new DECTag( "op1", ID_OP1, 1, -1, true ),
         new DECTag( "op11", ID_OP11, 1, -1, false )
      };
      
   /** Tabloul cu reguli de precedenta */
      private static long[] _tabelPrecedenta = {
         start(ID_DECLARATIE),
         startStart(ID_OP1,ID_DECLARATIE),
         startEnd(ID_OP1,ID_OP1),
         startStart(ID_OP11,ID_OP1),
         startEnd(ID_OP11,ID_OP11),
         endEnd(ID_DECLARATIE, ID_OP1),
         endEnd(ID_OP1, ID_OP11),
         endStart(ID_OP1, ID_OP1),
         endStart(ID_OP11, ID_OP11)
      };
      
   /**
    * This is set only by getDbAccess. The database writes in validareEndTag and in endDeclaratie
    * use it, so getDbAccess must have run before either of them.
    */
   DbAccessImpl _dbObj = null;

      /**************************************************************************/
      /*                                                                        */
      /*                         ---- identificare ----                         */
      /*                                                                        */
      /**************************************************************************/
         private Identificare _identificare = null;

      /**************************************************************************/
      /*                                                                        */
      /*                               ---- op1 ----                             */
      /*                                                                        */
      /**************************************************************************/
         private Op1 _op1 = null;

      /**************************************************************************/
      /*                                                                        */
      /*                               ---- op11 ----                            */
      /*                                                                        */
      /**************************************************************************/
         private Op11 _op11 = null;
         /**
          * Holds the op11 objects of the current op1 until that op1 ends. It is created once, on
          * the first document, and emptied at every op1 end tag.
          */
         private List<Op11> _LOp11 = null;

   /*************************************************************************/
   /*                 CONSTRUCTOR                                          */
   /*************************************************************************/
   /** Constructor, va initializa instanta curenta de validator cu lista/tabelul de taguri si
       reguli de precedenta
   */  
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
      //Instantiere obiect _identificare
         if (_identificare == null){
            // Identificare is the root element, so it has no parent. Op1 is attached to it.
            _identificare = new Identificare(this, null);
            _op1 = new Op1(this, _identificare);
            _LOp11 = new ArrayList<>();
         }
         else {
            // Later documents reuse the same objects and only reload parameters. Field values are
            // reset by initialization at each start tag.
            _identificare.setParams();
            _op1.setParams();
         }
      
   }
   
   /**
    * Copies the identification values into info once the document is done. Both month and period
    * take luna, and the period type is always "L".
    */
   public void finalizareDocument(Info info) {
         ///Identificare
         	 info._tipPerioada = "L";
       		 info._luna = adjustString(_identificare.luna);
       		 info._perioada = adjustString(_identificare.luna);
       		 info._an = adjustString(_identificare.an);
       		 info._rec = adjustString(_identificare.d_rec);
             info._denumire = adjustString(_identificare.den);
             info._functieDeclar = adjustString(_identificare.functie_declar);
             info._cif = adjustString(_identificare.cui);
             info._numeDeclar = adjustString(_identificare.nume_declar);
             info._prenumeDeclar = adjustString(_identificare.prenume_declar);
             info._adresa = adjustString(_identificare.adresa);
     			 info._telefon = adjustString(_identificare.telefon);
            info._fax = adjustString(_identificare.fax);
            info._mail = adjustString(_identificare.mail);
            
          
            // The control sum reported to info is the declared totalPlata_A.
            info._sumaControl = adjustString(_identificare.totalPlata_A);
         	//VAL_CONTROL -> lista informatii de completat
         	info.setValue("nrben", _identificare.nrben);
         	info.setValue("tvalt", _identificare.Tvalt);
         	info.setValue("tbaza", _identificare.Tbaza);
         	info.setValue("timp", _identificare.Timp);
   }
   
   /**
    * Every call replaces _dbObj with a new access object. Only the latest one is used by this
    * class.
    */
   protected DECDbAccessRoot getDbAccess(){
      _dbObj = new DbAccessImpl();
      return _dbObj;  
   } 
   
   /*************************************************************************/
   /*                 EVENIMENTE SAX                                       */
   /*************************************************************************/
   
   /** Procedura chemata la descoperirea tagului de inceput de catre parser
   
       @param tag - identificatorul tagului nou descoperit
       @return - intreg care reprezinta codul erorii la validarea tagului 
                 0 - pentru validare reusita
   */
   
   public int validareStartTag( int tag ) {   
        switch (tag){
/**************************************************************************/
/*                   ****  declaratie208 ****                              */
/*                                                                        */
/**************************************************************************/
          case ID_DECLARATIE:
             // Fields are reset before checkTag reads the new attributes, so no value from a
             // previous document is carried over.
             _identificare.initialization();
             _identificare.checkTag(0);
             // The flag moves from 1 to 2 only after checkTag has already run while it was 1.
             if( _extractValuesFlag == 1 )   _extractValuesFlag = 2;
    
             break;
          //endof case ID_DECLARATIE
/**************************************************************************/
/*                  **** op1 ****                                         */
/*                                                                        */
/**************************************************************************/
          case ID_OP1:
             _op1.initialization();
             _op1.checkTag(0);
             break;
          //endm case ID_OP1
/**************************************************************************/
/*                  **** op11 ****                                        */
/*                                                                        */
/**************************************************************************/
          case ID_OP11:
             // A new Op11 is created for each op11 tag, parented to the current op1. This keeps
             // every entry stored in _LOp11 a distinct object.
             _op11 = new Op11(this, _op1); 
             _op11.initialization();
             _op11.checkTag(0);
             break;
          //endm case ID_OP11
        }//endm switch (tag)
        return 0;
   }//endm validareStartTag(int tag)

   /** Procedura chemata la descoperirea tagului de sfarsit de catre parser
   
       @param tag - identificatorul tagului descoperit
       @return - intreg care reprezinta codul erorii la validarea tagului 
                 0 - pentru validare reusita
   */ 
   
   public int validareEndTag(int tag){
      switch (tag) {
/**************************************************************************/
/*                          **** declaratie208 ****                        */
/*                                                                        */
/**************************************************************************/
         case ID_DECLARATIE:
         {
            // Totals are checked at the end tag, after all op1 children of the declaration have
            // been handled.
            _identificare.aggregation(0);
              // inserare date in baza de date
            if( _writeDB ) {
               _dbObj.insertIdentificare(_identificare);
            }
            break;
         }
         //endof case ID_DECLARATIE:
/**************************************************************************/
/*                          **** op1 ****                        */
/*                                                                        */
/**************************************************************************/
         case ID_OP1:
         {
            _op1.aggregation(0);
            if (_writeDB){
                // The parent op1 row is written before the rows of its op11 children.
                _dbObj.insertOp1(_op1);
               for( Op11 op11 : _LOp11 )
                  _dbObj.insertOp11(op11);
               }
               // Emptied even when nothing was written, so op11 objects of one op1 never carry
               // over to the next.
               if (_LOp11 != null)
                  _LOp11.clear();
                break;
         }//endof case ID_OP1
/**************************************************************************/
/*                          **** op11 ****                        */
/*                                                                        */
/**************************************************************************/
         case ID_OP11:
         {
            // Kept for writing only when _writeDB is set, so otherwise the list stays empty.
            _op11.aggregation(0);
           // op11 se insereaza la sfarsitul tagului op1 parinte
           if (_writeDB)
               _LOp11.add(_op11);
            
           break;
         }
         //endof case ID_OP11:
      }//endm switch (tag)
      return 0; 
   }//endm validareEndTag(int tag)
   
   /*************************************************************************/
   /*              TRATAREA EROAREI FATALE/FINALIZARI                              */
   /**************************************************************************/
   public void endDeclaratie(int err){
      // Depends on getDbAccess having set _dbObj.
      _dbObj.endDeclaratie(err);
   }


}//endof public class ValidatorImpl
