/*
 * Stores string values by key in a record store named by rsName, with one record per key holding
 * the text "#key#value". Get scans every record and returns the text after the key marker. Set
 * rewrites every record that holds the marker and calls Add when none does. Each method opens the
 * store and closes it again before it returns.
 */
package com.evdavel.resource_manager;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Rms {

	/**
	 * The store name that Get, Set and Add all open.
	 */
	static String rsName="counter";
	private static RecordStore rs;

	private Rms() {
	};

	public static String Get(String param)
	{
		String tmpParam = null;
		String tmpVal = null;
		byte dataRecord[] = null;
		String valueRecord = "";

		try {
			// The true flag creates the store if it is absent, so a first Get finds no records and
			// returns "".
			rs = RecordStore.openRecordStore(rsName, true);
			//Scan all records
			for (int i=1;i<=rs.getNumRecords();i++) {
				tmpParam = "#" + param + "#";
				// Record ids in a RecordStore start at 1, which is why the loop runs from 1 to
				// getNumRecords inclusive.
				dataRecord = rs.getRecord(i);
				tmpVal = new String(dataRecord);
				if (tmpVal.indexOf(tmpParam)  >-1){
					// With record "#vol#5" and param "vol", the marker "#vol#" is found at 0 and
					// substring(5) gives "5"; a later matching record overwrites an earlier one.
					valueRecord = tmpVal.substring(tmpVal.indexOf(tmpParam)+tmpParam.length());
				}

			}
			rs.closeRecordStore();  
			return valueRecord;
		} catch (RecordStoreException ex) {
			// A store failure gives null, while a key that is not found gives "".
			return null;
		}

	}

	public static String Set(String param,String val)
	{
		String tmpParam = null;
		String tmpVal = null;
		byte dataRecord[] = null;
		String valueRecord = "";

		try {
			rs = RecordStore.openRecordStore(rsName, true);
			//Scan all records
			for (int i=1;i<=rs.getNumRecords();i++) {
				tmpParam = "#" + param + "#";
				dataRecord = rs.getRecord(i);
				tmpVal = new String(dataRecord);
				if (tmpVal.indexOf(tmpParam)  >-1){
					valueRecord = "#"+param+"#"+val;
					rs.setRecord(i,valueRecord.getBytes(),0,valueRecord.getBytes().length);
				}

			}
			rs.closeRecordStore();  
			// valueRecord is only reassigned when a record matched, so a new key reaches Add.
			if (valueRecord=="")
				Add(param,val);
			return "";
		} catch (RecordStoreException ex) {
			// Gives "" on success or the exception message on failure.
			return ex.getMessage();
		}

	}
	public static String Add(String param,String val)
	{
		try {
			rs = RecordStore.openRecordStore(rsName, true);
			// Builds the same "#key#value" layout that Get parses.
			val ="#"+param+"#"+val;
			rs.addRecord(val.getBytes(),0,val.getBytes().length);
			rs.closeRecordStore();     
			return "";
		} catch (RecordStoreException ex) {
			return ex.getMessage();
		}

	}
}
