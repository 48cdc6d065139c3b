package com.dorrarix.midp.games.record;

import com.dorrarix.midp.games.screen.FunMidlet;

import java.util.Hashtable;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * For Simple record Management
 */
public class Recorder {

    /**
     * Maps each key to its Record. It must mirror the record store, so add and remove change both
     * the table and the store.
     */
    private Hashtable table;
    private RecordStore recordStore;
    private String rmsName;
    private int totalRecord;
    public static final String ACTIVATION = "ACTIVATION";
    public static final String SOUND = "SOUND";

    /**
     * A single key/value pair stored as one record of the record store
     */
    private class Record {

        int id;
        String value;
        String key;

        /*
         * This Constructor is used to convert the id record into object record
         */
        public Record(int id) throws RecordStoreException {
            this.id = id;
            // The key is the text before the first ';' and the value is everything after it. A key
            // must not contain ';', but a value may. A record with no ';' makes substring(0, -1)
            // throw.
            decode(recordStore.getRecord(this.id));
        }

        /*
         * add the new Record into Recordstore
         */
        public Record(String key, String value) throws RecordStoreException {
            this.key = key;
            this.value = value;
            byte[] data = encode();
            // The store assigns the id, and update and remove use it later.
            this.id = recordStore.addRecord(data, 0, data.length);
        }

        /*
         * for encode the key and value into the bytes
         */
        private byte[] encode() {
            StringBuffer temp = new StringBuffer(key);
            temp.append(';');
            temp.append(value);
            // Uses the platform default encoding, the same one decode uses through new String.
            return temp.toString().getBytes();
        }

        /*
         * for decode the key and value
         */
        private void decode(byte[] data) {
            String temp = new String(data);
            key = temp.substring(0, temp.indexOf(';'));
            value = temp.substring(temp.indexOf(';') + 1);
        }

        /*
         * update the current id of the record
         */
        public void update() throws RecordStoreException {
            byte[] data = encode();
            recordStore.setRecord(this.id, data, 0, data.length);
        }

        /*
         * To remove the current id Record
         */
        private void remove() throws RecordStoreException {
            recordStore.deleteRecord(this.id);
        }
    }

    /**
     * Encodes a string with the change function
     */
    private static byte[] encode(String data) {
        return change(data.getBytes());
    }

    /**
     * Reverses the byte order and inverts every byte
     */
    private static byte[] change(byte[] data) {
        // Reverses the order and inverts every byte, e.g. {0x01, 0x02} becomes {0xFD, 0xFE}.
        // Applying it twice restores the input, so decode(encode(s)) returns s.
        byte[] res = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            res[res.length - 1 - i] = (byte) (~data[i]);
        }
        return res;
    }

    /**
     * De-encoding the data
     */
    private static String decode(byte[] data) {
        return new String(change(data));
    }

    /**
     * Constructor
     */
    public Recorder(FunMidlet midlet) throws RecordStoreException {
        this(midlet.getAppProperty("MIDlet-Name"));
    }

    /**
     * Opens (or creates) the record store with the given name
     *
     * @param name
     * @throws RecordStoreException
     */
    public Recorder(String name) throws RecordStoreException {
        this.rmsName = name;
        this.recordStore = RecordStore.openRecordStore(name, true);

        // Count the records already stored
        this.totalRecord = recordStore.getNumRecords();

        this.table = new Hashtable();
        this.refreshTable();
    }

    /**
     * method gives you string value of key
     *
     * @param key
     * @return String
     */
    public String get(String key) {
        Record rec = (Record) this.table.get(key);
        if (rec != null) {
            return rec.value;
        }
        return null;
    }

    /**
     * Add the record into recordstore
     *
     * @return String
     */
    public String add(String key, String value) {
        Record rec;
        // A new key creates a new record and returns null. An existing key is overwritten in place
        // and the previous value is returned.
        if (!this.table.containsKey(key)) {
            try {
                rec = new Record(key, value);
                this.table.put(key, rec);
                return null;
            } catch (RecordStoreException ex) {
                ex.printStackTrace();
                // On failure nothing is put in the table, and the caller gets the same null as on
                // success.
                return null;
            }
        }
        rec = (Record) this.table.get(key);
        String old = rec.value;
        // The value is changed in memory before the write. If update fails, the old value is put
        // back, so the table still matches the store.
        rec.value = value;
        try {
            rec.update();
        } catch (RecordStoreException ex) {
            rec.value = old;
            ex.printStackTrace();
        }
        return old;
    }

    /**
     * method removes the key value pair from hashtable and recordstore
     *
     * @param key
     * @return String
     */
    public String remove(String key) {
        String old = null;
        // Removed from the table first, so even if the delete fails the key stays hidden until
        // refreshTable reloads it.
        Record rec = (Record) this.table.remove(key);
        if (rec != null) {
            try {
                rec.remove();
            } catch (RecordStoreException ex) {
                ex.printStackTrace();
            }
        }
        if (rec != null) {
            old = rec.value;
        }
        return old;
    }

    /*
     * method checks key is present or not
     */
    public boolean containsKey(String key) {
        return this.table.containsKey(key);
    }

    /**
     * Reloads all records of the record store into the table
     *
     * @throws RecordStoreNotOpenException, RecordStoreException
     */
    public final void refreshTable() throws RecordStoreNotOpenException, RecordStoreException {
        // Cleared first so keys deleted from the store do not survive a reload.
        this.table.clear();
        this.totalRecord = this.recordStore.getNumRecords();
        RecordEnumeration enu = this.recordStore.enumerateRecords(null, null, true);
        while (enu.hasNextElement()) {
            int id = enu.nextRecordId();
            Record rec = new Record(id);
            // If two records share a key, the one enumerated last replaces the earlier one in the
            // table.
            this.table.put(rec.key, rec);
        }
        enu.destroy();
    }

    /**
     * Closes the RMS recordstore
     */
    public void close() {
        try {
            this.recordStore.closeRecordStore();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
    }

    public String getRmsName() {
        return rmsName;
    }

    public void setRmsName(String rmsName) {
        this.rmsName = rmsName;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }
}
