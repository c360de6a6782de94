package com.calvotra.fishin2go_lite;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

public class FileManager {
    private static final String mPath = "/fishin2go";

    /*
     ** Get absolute file path.
     */
    public static String getAbsFilePath(String fileName) {
	return Environment.getExternalStorageDirectory().getAbsolutePath() + mPath + "/" + fileName;
    }

    /*
     ** Create a file on the SDCard.
     */
    public static File createSDFile(String fileName) throws Exception {
	File myFile = null;

	try {
	    // First create the fishin2go directory.
	    String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
	    File newdir = new File(sdPath + mPath);
	    newdir.mkdirs();

	    // Now create the file.
	    myFile = new File(sdPath + mPath + "/" + fileName);
	} catch (Exception e) {
	    e.printStackTrace();
	}

	return myFile;
	}

    /*
     ** Write to a file on the SDCard.
     */
    public static void writeToFile(String fileName, Object obj) throws Exception {
	FileOutputStream fos = null;
	ObjectOutputStream os = null;
	
	try {
	    // First create the fishin2go directory.
	    String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
	    File newdir = new File(sdPath + mPath);
	    newdir.mkdirs();

	    // Now create the file.
	    File myFile = new File(sdPath + mPath + "/" + fileName);

	    // Now write the object to file.
	    fos = new FileOutputStream(myFile);
	    os = new ObjectOutputStream(fos);
	    os.writeObject(obj);
	    os.flush();
	} catch (Exception e) {
	    e.printStackTrace();
	    throw e;
	} finally {
	    if (os != null) {
		os.close();
	    }
	    if (fos != null) {
		fos.close();
	    }
	}
    }

    /*
     ** Read object from file on the SDCard.
     */
    public static Object readFromFile(String fileName) throws Exception {
	FileInputStream fis = null;
	ObjectInputStream is = null;
	Object obj = null;
	
	try {
	    // First, if the fishin2go directory doesn't exist, create it.
	    String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
	    File newdir = new File(sdPath + mPath);
	    newdir.mkdirs();

	    // Now locate the file.
	    File myFile = new File(sdPath + mPath + "/" + fileName);
	    
	    // Now read the object from file.
	    fis = new FileInputStream(myFile);
	    is = new ObjectInputStream(fis) {
		// The card is shared with other apps: only plain data (strings, numbers, collections
		// and arrays of them) is read back, never another class.
		@Override
		protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
		    String name = desc.getName().replaceFirst("^\\[+(L|[ZBCSIJFD]$)", "");
		    if (!name.isEmpty() && !name.startsWith("java.lang.") && !name.startsWith("java.util.")) {
			throw new InvalidClassException(desc.getName(), "not plain data");
		    }
		    return super.resolveClass(desc);
		}
	    };
	    obj = is.readObject();
	} catch (Exception e) {
	    e.printStackTrace();
	} finally {
	    if (is != null) {
		is.close();
	    }
	    if (fis != null) {
		fis.close();
	    }
	}

	return obj;
    }
}
