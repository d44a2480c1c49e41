package zenberex.v2;

import dec.DECDbAccessRoot;
import dec.LogTrace;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Types;

/**
 *   Implementeaza procedurile de acces la baza de date de catre validatorul rezultat,
 *   prin DECDbAccessRoot
 */
   public class DbAccessImpl extends DECDbAccessRoot{

         /** Preparare statement-uri */

         private CallableStatement cstmtEndDeclaratie;///endDeclaratie
         /**
          * Prepared once in connectDB and reused for every row. Calling an insert before connectDB
          * has prepared it throws NullPointerException inside the try, which is reported as type
          * 4.
          */
         private CallableStatement cstmtDeclaratie208;///declaratie208
         private CallableStatement cstmtOp1;///op1
         private CallableStatement cstmtOp11;///op11
	
      public DbAccessImpl(){
      }
      /**
       * Returns the base result, or the exception text if preparing any statement fails.
       */
      public String connectDB(Connection conn){
         String ret = null;
         try {
            // The base connect runs first because the prepareCall lines below use the _connection
            // field.
            ret = super.connectDB(conn);

         	// One marker for the return value, one for the error type, then one per input.
         	cstmtEndDeclaratie = _connection.prepareCall("{? = call d208_loader.end_declaratie(?, ?)}");///endDeclaratie
         	// Inside the parentheses are the error-type out marker plus 17 inputs, set at indexes
         	// 3 to 19 in insertIdentificare.
         	cstmtDeclaratie208 = _connection.prepareCall("{? = call d208_loader.insert_declaratie208_v2(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}");///declaratie208
         	// The error-type marker plus 6 inputs, set at indexes 3 to 8 in insertOp1.
         	cstmtOp1 = _connection.prepareCall("{? = call d208_loader.insert_op1_v2(?, ?, ?, ?, ?, ?, ?)}");///op1
         	// The error-type marker plus 3 inputs, set at indexes 3 to 5 in insertOp11.
         	cstmtOp11 = _connection.prepareCall("{? = call d208_loader.insert_op11_v3(?, ?, ?, ?)}");///op11

         }////try
         catch(Throwable t)
         {
            // The caller gets the error text instead of the base result. Statements prepared
            // before the failure stay set, and later ones stay null.
            ret = t.toString();
         }///  catch(Throwable t)
         return ret;
      }///Sfarsit procedura connectDB(a):String

	/** PROCEDURA ENDDECLARATIE - finalizarea incarcarii datelor */
      public String endDeclaratie(int err){
          String str = null;
          int typeErr = 0;
          try{
				// Register the type of the out param
         		cstmtEndDeclaratie.registerOutParameter(1, Types.VARCHAR);
         		// Index 1 is the VARCHAR return and index 2 an INTEGER out argument. Inputs start
         		// at index 3, which here is err.
         		cstmtEndDeclaratie.registerOutParameter(2, Types.INTEGER);
               // Set the in param
         		cstmtEndDeclaratie.setInt(3, err);
        		// Execute and retrieve the returned results
         		cstmtEndDeclaratie.execute();
		        // Retrieve the data
        		try {
      				str = cstmtEndDeclaratie.getString(1);///ret
        			// A failure while reading the outputs is treated like a failed call, with type
        			// 4 and the exception text.
        			typeErr = cstmtEndDeclaratie.getInt(2);///typeErr
				} catch(Throwable t){
					typeErr = 4;
					str = t.toString(); 
				}///catch (Throwable t1){
			}/////try
          catch (Throwable thr) {
          		typeErr = 4;
          		str = thr.toString();
        	  }/// catch (Throwable thr)
            // Only types above 1 are logged. The message is returned in every case and may be
            // null.
            if (typeErr > 1)
            	LogTrace.log( "eroare endDeclaratie: "+str, 2 );
            return str;
 	  }////endm
     
      //Procedura de incarcare a declaratiei in baza de date
      public String insertIdentificare(Identificare identificare) {
         // Names the row kind passed to establishResults with the outcome.
         String type = "declaratie208";
         try{
            // Register the type of the out param
            cstmtDeclaratie208.registerOutParameter( 1, Types.VARCHAR );
            cstmtDeclaratie208.registerOutParameter( 2, Types.INTEGER );
            //Set the in param
              cstmtDeclaratie208.setString(3, identificare.luna);
              cstmtDeclaratie208.setString(4, identificare.an);
              cstmtDeclaratie208.setString(5, identificare.d_rec);
              cstmtDeclaratie208.setString(6, identificare.nume_declar);
              cstmtDeclaratie208.setString(7, identificare.prenume_declar);
              cstmtDeclaratie208.setString(8, identificare.functie_declar);
              cstmtDeclaratie208.setString(9, identificare.cui);
              cstmtDeclaratie208.setString(10, identificare.den);
              cstmtDeclaratie208.setString(11, identificare.adresa);
              cstmtDeclaratie208.setString(12, identificare.telefon);
              cstmtDeclaratie208.setString(13, identificare.fax);
              cstmtDeclaratie208.setString(14, identificare.mail);
              cstmtDeclaratie208.setString(15, identificare.nrben);
              cstmtDeclaratie208.setString(16, identificare.Tvalt);
              cstmtDeclaratie208.setString(17, identificare.Tbaza);
              cstmtDeclaratie208.setString(18, identificare.Timp);
              cstmtDeclaratie208.setString(19, identificare.totalPlata_A);
            //Execute and retrieve the returned results
            cstmtDeclaratie208.execute();
            // Call the generic error results interpreter
            return establishResults( cstmtDeclaratie208, type );
         }
         catch(Throwable t){
            // Any failure before or during execute is reported with type 4, the same code
            // endDeclaratie uses.
            return establishResults( t.toString(), 4, type );
         }
      }///insertIdentificare(Identificare identificare)
      
      public String insertOp1(Op1 op1) {
         String type = "op1";
         try{
            // Register the type of the out param
            cstmtOp1.registerOutParameter( 1, Types.VARCHAR );
            cstmtOp1.registerOutParameter( 2, Types.INTEGER );
            //Set the in param
              cstmtOp1.setString(3, op1.nr_act);
              cstmtOp1.setString(4, op1.mod_tr);
              cstmtOp1.setString(5, op1.explicatie);
              cstmtOp1.setString(6, op1.valt_T);
              cstmtOp1.setString(7, op1.baza_T);
              cstmtOp1.setString(8, op1.imp_T);
            //Execute and retrieve the returned results
            cstmtOp1.execute();
            // Call the generic error results interpreter
            return establishResults( cstmtOp1, type );
         }
         catch(Throwable t){
            // Same handling as insertIdentificare: any failure is reported as type 4 under the op1
            // kind.
            return establishResults( t.toString(), 4, type );
         }
      }///insertOp1(Op1 op1)
      public String insertOp11(Op11 op11) {
         String type = "op11";
         try{
            // Register the type of the out param
            cstmtOp11.registerOutParameter( 1, Types.VARCHAR );
            cstmtOp11.registerOutParameter( 2, Types.INTEGER );
            //Set the in param
              cstmtOp11.setString(3, op11.den_cc);
              cstmtOp11.setString(4, op11.cif_cc);
              cstmtOp11.setString(5, op11.cota_cc);
            //Execute and retrieve the returned results
            cstmtOp11.execute();
            // Call the generic error results interpreter
            return establishResults( cstmtOp11, type );
         }
         catch(Throwable t){
            // Same handling as insertIdentificare: any failure is reported as type 4 under the
            // op11 kind.
            return establishResults( t.toString(), 4, type );
         }
      }///insertOp11(Op11 op11)
   }
