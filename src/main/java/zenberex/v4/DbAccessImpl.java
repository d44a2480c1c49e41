package zenberex.v4;

import dec.DECDbAccessRoot;
import dec.LogTrace;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Types;

public class DbAccessImpl extends DECDbAccessRoot {
	private CallableStatement cstmtEndDeclaratie;
	private CallableStatement cstmtDeclaratie208;
	private CallableStatement cstmtOp1;
	private CallableStatement cstmtOp10;
	private CallableStatement cstmtOp11;
	public DbAccessImpl() {
		super();
	}

	/**
	 * Connects to the data base and initializes the callable statement
	 * objects used for data inserts.
	 * 
	 * @param connection - connection to the data base where the results are loaded. 
	 * 
	 * @return the result of the base class connection, or the exception text
	 * if preparing the statements fails.  
	 */	
	@Override
	public String connectDB(Connection connection)
	{	String ret=null;
	  try {
		 ret = super.connectDB(connection);
		 // Every call has one more placeholder than its argument list, because position 1 is the
		 // return value. For example, insert_declaratie208_v4 has 21: two outputs plus inputs at 3
		 // to 21.
		 cstmtEndDeclaratie = _connection.prepareCall("{? = call d208_loader.end_declaratie(?, ?)}");
		 cstmtDeclaratie208 = _connection.prepareCall("{? = call d208_loader.insert_declaratie208_v4(?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}");
		 cstmtOp1 = _connection.prepareCall("{? = call d208_loader.insert_op1_v3( ?, ?, ?, ?, ?, ?, ?, ?, ?)}");
		 cstmtOp10 = _connection.prepareCall("{? = call d208_loader.insert_op10_v4(?,?, ?, ?, ?, ?, ?)}");
		 cstmtOp11 = _connection.prepareCall("{? = call d208_loader.insert_op11_v3(?, ?, ?, ?)}");
		 return ret;
	  }
	  catch (Throwable ex)
	  {
		// Any failure while preparing returns the exception text instead of the base class result.
		// Statements after the failing one are not prepared by this call, and a later insert on
		// them ends in that method's Throwable catch.
		return ex.toString(); 
	  } 
	}
	/**
	 * Given the error count calls the end of processing
	 * stored procedure in the data base (end_declaratie).
	 * 
	 * @param err - how many errors have been found in the current file
	 * 
	 * @return text containing additional information about the
	 * call result
	 */	
	public String endDeclaratie(int err)
	{
		String str = null;
		int typeErr=0;
		try
		 {
		  // Positions 1 and 2 are read back as message text and error type; only the error count
		  // is passed in, at 3.
		  cstmtEndDeclaratie.registerOutParameter(1, Types.VARCHAR);
		  cstmtEndDeclaratie.registerOutParameter(2, Types.INTEGER);
		  cstmtEndDeclaratie.setInt(3,err);
		  cstmtEndDeclaratie.execute();
		  // A failure while reading the outputs is caught here, but ends the same way as a failed
		  // execute: type 4 with the exception text.
		  try
		  {
			  str = cstmtEndDeclaratie.getString(1);
			  typeErr = cstmtEndDeclaratie.getInt(2);
		  }
		  catch (Throwable ex)
		  {
			    typeErr=4;
			    str = ex.toString();
		  }	  
		 }
		catch (Throwable ex)
		 {
			typeErr=4;
			str = ex.toString();
		 }
		// Types 0 and 1 are not logged; the text is returned whatever the type.
		if (typeErr>1)
			LogTrace.log("eroare endDeclaratie: " + str,2 );			    
	    return str;
	}
	/**
	 * Given a set of values grouped in Identificare class the
	 * D208 header is loaded into the data base.
	 * 
	 * @param obj - header data
	 * 
	 * @return text containing additional information about the
	 * call result
	 */	
	public String insertIdentificare(Identificare obj)
	{
		String type = "declaratie208";
		try
		 {
		  // The same statement object serves every call, so both outputs are registered again
		  // before the inputs are bound.
		  cstmtDeclaratie208.registerOutParameter(1, Types.VARCHAR);
		  cstmtDeclaratie208.registerOutParameter(2, Types.INTEGER);
		  cstmtDeclaratie208.setString(3, obj._luna);
		  cstmtDeclaratie208.setString(4, obj._an);
		  cstmtDeclaratie208.setString(5, obj._d_rec);
		  cstmtDeclaratie208.setString(6, obj._nume_declar);
		  cstmtDeclaratie208.setString(7, obj._prenume_declar);
		  cstmtDeclaratie208.setString(8, obj._functie_declar);
		  cstmtDeclaratie208.setString(9, obj._cui);
		  cstmtDeclaratie208.setString(10, obj._den);
		  cstmtDeclaratie208.setString(11, obj._adresa);
		  cstmtDeclaratie208.setString(12, obj._telefon);
		  cstmtDeclaratie208.setString(13, obj._fax);
		  cstmtDeclaratie208.setString(14, obj._mail);
		  cstmtDeclaratie208.setString(15, obj._nrben);
		  cstmtDeclaratie208.setString(16, obj._Tvals);
		  cstmtDeclaratie208.setString(17, obj._Tvalt);
		  cstmtDeclaratie208.setString(18, obj._Tvenit);
		  cstmtDeclaratie208.setString(19, obj._Timp);
		  // Binding is by position: totalPlata_A goes to 20, ahead of Timps at 21, the reverse of
		  // the field order in Identificare.
		  cstmtDeclaratie208.setString(20, obj._totalPlata_A);
		  cstmtDeclaratie208.setString(21, obj._Timps);

		  cstmtDeclaratie208.execute();
		  return establishResults(cstmtDeclaratie208,type);
		 }
		catch (Throwable ex)
		 { 
			// Type 4, as in endDeclaratie, marks a failure raised in Java. This includes a null
			// statement when connectDB did not prepare it.
			return establishResults(ex.toString(), 4, type);
		 }
	}
	/**
	 * Given a set of values grouped in Op1 class the
	 * D208 transfer operation data is loaded into the data base.
	 * 
	 * @param obj - transfer operation data
	 * 
	 * @return text containing additional information about the
	 * call result
	 */	
	public String insertOp1(Op1 obj){
		String type = "op1";
		try
		 {
		  cstmtOp1.registerOutParameter(1, Types.VARCHAR);
		  cstmtOp1.registerOutParameter(2, Types.INTEGER);
		  cstmtOp1.setString(3, obj._nr_act);
		  cstmtOp1.setString(4, obj._mod_tr);
		  cstmtOp1.setString(5, obj._explicatie);
		  cstmtOp1.setString(6, obj._taxe_T);
		  cstmtOp1.setString(7,obj._vals_T);
		  cstmtOp1.setString(8, obj._valt_T);
		  cstmtOp1.setString(9, obj._venit_T);
		  cstmtOp1.setString(10, obj._notificare);
		  cstmtOp1.execute();
		  return establishResults(cstmtOp1,type);
		 }
		catch (Throwable ex)
		 { return establishResults(ex.toString(),4,type);
		 }
	}
	/**
	 * Given a set of values grouped in Op10 class the
	 * D208 earnings data is loaded into the data base.
	 * 
	 * @param obj - earnings data
	 * 
	 * @return text containing additional information about the
	 * call result
	 */	
	public String insertOp10(Op10 obj){
		String type = "op10";
		try
		 {
		  cstmtOp10.registerOutParameter(1, Types.VARCHAR);
		  cstmtOp10.registerOutParameter(2, Types.INTEGER);
		  cstmtOp10.setString(3, obj._den_bv);
		  cstmtOp10.setString(4, obj._cif_bv);
		  cstmtOp10.setString(5, obj._cota_bv);
		  cstmtOp10.setString(6, obj._venit_bv);
		  cstmtOp10.setString(7, obj._imp_bv);
		  cstmtOp10.setString(8, obj._imps_bv);
		  cstmtOp10.execute();
		  return establishResults(cstmtOp10,type);
		 }
		catch (Throwable ex)
		 { return establishResults(ex.toString(), 4, type);
		 }
	}
	/**
	 * Given a set of values grouped in Op11 class the
	 * D208 op11 data is loaded into the data base.
	 * 
	 * @param obj - op11 data
	 * 
	 * @return text containing additional information about the
	 * call result
	 */	
	public String insertOp11(Op11 obj) {
		String type = "op11";
		try
		 {
		  cstmtOp11.registerOutParameter(1, Types.VARCHAR);
		  cstmtOp11.registerOutParameter(2, Types.INTEGER);
		  cstmtOp11.setString(3, obj._den_cc);
		  cstmtOp11.setString(4, obj._cif_cc);
		  cstmtOp11.setString(5, obj._cota_cc);
		  cstmtOp11.execute();
		  return establishResults(cstmtOp11,type);
		 }
		catch (Throwable ex)
		 { return establishResults(ex.toString(), 4, type);
		 }
	
	}

}
