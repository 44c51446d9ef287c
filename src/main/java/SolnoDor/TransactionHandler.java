/*
 * Finds repository transactions that are still open and rolls them back on request.
 * checkForSuspiciousTransactions must run first: it asks the repository infrastructure for open
 * transactions, keeps either all of them or only those registered through putTransaction, and
 * stores them with the user prompt in susp_transactions. rollbackSuspiciousTransactions then rolls
 * back each stored transaction.
 */
package SolnoDor;

import forth.ri.datatypes.Transactionstruct;
import forth.ri.messages.RIException;

import java.net.URI;
import java.util.Hashtable;
import java.util.Vector;

public class TransactionHandler {
    private SimpleIngestionHandler ehand = null;
    /**
     * This handler's table, made empty by its constructor; keys are transaction id strings and
     * values are names.
     */
    public Hashtable userTransactions = null;
    /**
     * After a check, element 0 is the Vector of transaction URIs to roll back and the last element
     * is the message; if the lookup failed, only the message is present.
     */
    private Vector susp_transactions = null; //susp. transactions are those being open or stuck in closing state or simply running
   
    public TransactionHandler(SimpleIngestionHandler handler){
        this.ehand = handler;
        userTransactions = new Hashtable();
    }
    
    public Hashtable getUserTransactions(){
        return userTransactions;
    }
    
    public void putTransaction(String transactionID, String transactionName){
        userTransactions.put(transactionID, transactionName);
        System.out.println("Transaction Added:" + transactionID);
    }
    
    //this method can be used for checking for user's suspicious transactions or for checking all. In the case all is checked, all open transactions should be rollbacked  
    public String checkForSuspiciousTransactions(boolean checkAlltransactions){
        String message = "";
        Transactionstruct[] tmp_opened_transactions = null;
        Vector suspicious_transactions = new Vector();
        Vector my_opened_transactions = new Vector();
        Vector opened_transactions = new Vector();
        String open_transactions_str = "";
        susp_transactions = null;
        
        try {
            tmp_opened_transactions = ehand.getRepositoryInfrastructure().retrieveUserOpenTransactions();
            String tr_id = "";
            URI tr_uri = null;
            String tr_name = "";
            for (int i=0;i<tmp_opened_transactions.length;i++){
                tr_id = tmp_opened_transactions[i].gettransactionId().toString();
                tr_uri = tmp_opened_transactions[i].gettransactionId();
                tr_name = tmp_opened_transactions[i].gettransactionName();
                if (tr_name == null)
                    tr_name = "";
                opened_transactions.add(tr_uri);
                
                // A transaction belongs to the user when its id string was registered with
                // putTransaction; with checkAlltransactions, every open one is listed.
                if (checkAlltransactions || userTransactions.containsKey(tmp_opened_transactions[i].gettransactionId().toString())){
                System.out.println("Open transaction: "+tr_name+" with id: "+ tr_id);
                open_transactions_str = open_transactions_str + "        '" + tr_name+"'  (" + tr_id + ")\n";
                my_opened_transactions.add(tmp_opened_transactions[i].gettransactionId());
                }
            }
            // The URI vector is added only when the lookup succeeded, which is what makes the
            // stored vector's size 2 rather than 1.
            if (checkAlltransactions)
                suspicious_transactions.add(opened_transactions);
            else
                suspicious_transactions.add(my_opened_transactions);
            
        } catch (RIException e) {
            System.out.println("RI error. Code :" + e.getRIError() + "   Message: " + e.getMessage() +"\n");
        }
       
        // An empty listing leaves the message empty, telling the caller no question is needed.
        if (!open_transactions_str.equals(""))
            open_transactions_str = "    Open transactions (action to perform: rollback and close):\n" + open_transactions_str;
        
        
        if (!open_transactions_str.equals(""))
           message = "Transaction(s) were found 'open' or 'commited, but not closed'. They may be left from incomplete ingestions.\n" + open_transactions_str + "\n" +
                  "Do you want to rollback the open transactions "+
                   "and close all transactions?";
      
        suspicious_transactions.add(message);
        this.susp_transactions = suspicious_transactions;
        return message; //we return the message. If empty message no question should be asked
    }
    
    public void rollbackSuspiciousTransactions(){
        // A size above 1 means the URI vector is present; an empty URI vector still passes the
        // check but rolls back nothing.
        if ((this.susp_transactions != null) && (susp_transactions.size()>1))
            rollbackCloseTransactions();    
    }
    
    private void rollbackCloseTransactions(){
        URI cur_transaction = null;
        if (this.susp_transactions != null) {
            Vector opened_transactions_vec = (Vector)this.susp_transactions.elementAt(0);
            if (opened_transactions_vec != null) {                   
                for (int i=0;i<opened_transactions_vec.size();i++){
                    try {
                        // A failure on one transaction is printed, and the loop goes on with the
                        // next.
                        cur_transaction = (URI) opened_transactions_vec.elementAt(i);
                        this.ehand.getRepositoryInfrastructure().rollbackUserTransaction(cur_transaction);
                        System.out.println("Succesfully Rollback of Transaction...[" + cur_transaction + "]");
                    } catch (RIException e) {
                        System.out.println("RI error. Message: " + e.getMessage() +"\n");
                    }
                }
            }
        }
    }
    
}
