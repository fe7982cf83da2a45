package com.norrador.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * a collection of File and File directory utilities.
 * 
 * Gzip compression routines compress and decompress files/bytes/streams to
 * and from gzip format.
 *
 */

public class FileUtil {

    private FileUtil() {}		// cannot be instanced

    /** 
     * Moves a source file to a destination file. Source file will be
     * deleted if the copyFile() comes back true.
     * @param src source filename string
     * @param dst destination filename string
     * @return success status
     * @throws IllegalArgumentException on null src or dst or file not found
     * @throws IOException on read/write errors
 	 */
    public static synchronized boolean moveFile(String src, String dst)
    				throws IllegalArgumentException, IOException {
    	return moveFile(src, dst, true);
    }

    /** 
     * Moves a source file to a destination file. Source file will be
     * deleted if the copyFile() comes back true.
     * @param src source filename string
     * @param dst destination filename string
     * @param overwrite if dst file exists, overwrite flag
     * @return success status
     * @throws IllegalArgumentException on null src or dst or file not found
     * @throws IOException on read/write errors
 	 */
    public static synchronized boolean moveFile(String src, String dst, 
    				boolean overwrite) throws IllegalArgumentException, IOException {

    	// Both moveFile overloads are synchronized on the FileUtil class, so moves run one at a
    	// time, but copies and the other methods here do not take that lock.
    	if (src == null) {
    		throw new IllegalArgumentException("FileUtil::moveFile - null source file");
    	}
    	if (dst == null) {
    		throw new IllegalArgumentException("FileUtil::moveFile - null destination file");
    	}

    	// verify that the source file exists

        File f = new File(src);
        if (!f.exists()) {
    		throw new IllegalArgumentException(
    				"FileUtil::moveFile - source file does not exist - " + src);
        }

        // destination file exists and we do not wish to overwrite?

        f = new File(dst);
        // Returns false with both files untouched when the destination exists and overwriting is
        // off.
        if (f.exists() && !overwrite) {
        	return false;
        }

        // copy the source file, deleting the destination first if needed

        copyFile(src, dst, true);
    	System.out.println("copied "+src+" to "+dst);

    	// now delete the source to complete the move operation

    	f = new File(dst);
    	// The source is removed only when the destination is present after the copy.
    	if (f.exists()) {
    		f = null;
    		File srcf = new File(src);
        	System.out.println("...removing source file "+src+" ... canWrite "+srcf.canWrite());
        	// If the source cannot be deleted, it is truncated to zero bytes and deleted again,
        	// and the outcome of that retry is only printed.
        	if (!srcf.delete()) {
           		System.out.println(" ... try creating a new empty file "+srcf.createNewFile());
            		// Opening a FileOutputStream on an existing file truncates it to zero length.
            		FileOutputStream fout = new FileOutputStream(srcf);
            		fout.flush();
            		fout.close();
            		srcf = new File(src);
            		System.out.println(" ... try deleting empty file "+srcf.delete());

            	} else {
            		System.out.println("...deleted file");
            	}
    	}
    	
    	// Reached whenever the copy did not throw, whether or not the source was removed.
    	return true;
    }
    
    /** 
     * Copies the source file to the destination file. The destination file
     * is an exact duplicate of the contents of the source.
     * @param src source filename string
     * @param dst destination filename string
     * @return success status
     * @throws IllegalArgumentException on null src or dst or file not found
     * @throws IOException on read/write errors
 	 */
    public static boolean copyFile(String src, String dst)
    				throws IllegalArgumentException, IOException {
    	return copyFile(src, dst, true);
    }

    
    /** 
     * Copies the source file to the destination file. The destination file
     * is an exact duplicate of the contents of the source.
     * @param src source filename string
     * @param dst destination filename string
     * @param overwrite overwrite flag (true=overwrite)
     * @return success status
     * @throws IllegalArgumentException on null src or dst or file not found
     * @throws IOException on read/write errors
 	 */
    public static boolean copyFile(String src, String dst, boolean overwrite)
    			throws IllegalArgumentException, IOException {

    	if (src == null) {
    		throw new IllegalArgumentException("FileUtil::copyFile - null source file");
    	}
    	if (dst == null) {
    		throw new IllegalArgumentException("FileUtil::copyFile - null destination file");
    	}

    	// verify that the source file exists

        File sfile = new File(src);
        if (!sfile.exists()) {
    		throw new IllegalArgumentException(
    				"FileUtil::copyFile - source file does not exist - " + src);
        }

        // keep an existing destination file unless overwrite is set

        File dfile = new File(dst);
        if (dfile.exists()) {
        	if (!overwrite) return false;
        	dfile.delete();
        }
        
        // copy the data from the source file to the destination file

        FileInputStream fin  = new FileInputStream(sfile);
        FileOutputStream fout = new FileOutputStream(dfile);

        // With a 128-byte buffer a 1000-byte file takes eight reads, seven full ones and one of
        // 104 bytes.
        byte buffer[] = new byte[128];
    	int count;

        // read returns -1 at end of file, which ends the loop, so an empty source produces an
        // empty destination.
        while ((count = fin.read(buffer)) > 0) {
        	fout.write(buffer, 0, count);
        }
        
        fin.close();
        fout.flush();
        fout.close();
        
        sfile = null;
        fin   = null;
        fout  = null;
        return true;
    }

    /** 
     * Copies the source file to the destination file. The source file
     * is compressed with GZIP format into the destination file.
     * @param src source filename string
     * @param dst destination filename string
     * @param overwrite overwrite flag (true=overwrite)
     * @return success status
     * @throws IllegalArgumentException on null src or dst or file not found
     * @throws IOException on read/write errors
 	 */
    public static boolean copyToGZipFile(String src, String dst, boolean overwrite)
    			throws IllegalArgumentException, IOException {

    	if (src == null) {
    		throw new IllegalArgumentException("FileUtil::copyFile - null source file");
    	}
    	if (dst == null) {
    		throw new IllegalArgumentException("FileUtil::copyFile - null destination file");
    	}

    	// verify that the source file exists

        File sfile = new File(src);
        if (!sfile.exists()) {
    		throw new IllegalArgumentException(
    				"FileUtil::copyFile - source file does not exist - " + src);
        }

        // keep an existing destination file unless overwrite is set

        File dfile = new File(dst);
        if (dfile.exists()) {
        	if (!overwrite) return false;
        	dfile.delete();
        }
        
        // copy the data from the source file to the destination file

        FileInputStream fin  = new FileInputStream(sfile);
        GZIPOutputStream fout = new GZIPOutputStream(new FileOutputStream(dfile));

        byte buffer[] = new byte[128];
    	int count;

        while ((count = fin.read(buffer)) > 0) {
        	fout.write(buffer, 0, count);
        }
        
        fin.close();
        fout.flush();
        // close writes the gzip trailer and closes the underlying file stream; without it the
        // destination is not a complete gzip file.
        fout.close();
        
        sfile = null;
        fin   = null;
        fout  = null;
        return true;
    }

    /**
     * Reads a file into a memory array then copy and compress the
     * data in memory to a GZIP byte array.
     * @param src source filename string
     * @return a byte array of the GZIP compressed file contents
     * @throws IllegalArgumentException on null src or file not found
     * @throws IOException on read errors
     */
    public static byte [] gzipFile2Bytes(String src) 
					throws IllegalArgumentException, IOException {

    	if (src == null) {
    		throw new IllegalArgumentException("FileUtil::gzipFile2Bytes - null source file");
    	}

    	// verify that the source file exists

        File sfile = new File(src);
        if (!sfile.exists()) {
    		throw new IllegalArgumentException(
    				"FileUtil::gzipFile2Bytes - source file does not exist - " + src);
        }

        FileInputStream fin   = new FileInputStream(sfile);
        ByteArrayOutputStream bout = new ByteArrayOutputStream(1024);
        GZIPOutputStream fout = new GZIPOutputStream(bout);

        byte buffer[] = new byte[1024];
    	int count;

        while ((count = fin.read(buffer)) > 0) {
        	fout.write(buffer, 0, count);
        }
        
        fin.close();
        fout.flush();
        // The gzip trailer with CRC and length is written only by close, so close must come before
        // toByteArray or the returned bytes are a truncated gzip stream.
        fout.close();
        
        byte [] gzipbytes = bout.toByteArray();
        bout  = null;
        fin   = null;
        fout  = null;
        return gzipbytes;
    }

    /**
     * Compress the data in memory to a GZIP byte array.
     * @param data byte array to compress
     * @return a byte array of the GZIP compressed data
     * @throws IllegalArgumentException on null or empty data
     * @throws IOException on compression errors
     */
    public static byte [] gzipBytes(byte [] data) throws IllegalArgumentException, IOException {

    	// Empty input is rejected, so this never returns the header-and-trailer-only stream gzip
    	// produces for zero bytes.
    	if (data == null || data.length == 0) {
    		throw new IllegalArgumentException("FileUtil::gzipBytes - no data to compress");
    	}

        ByteArrayOutputStream bout = new ByteArrayOutputStream(1024);
        GZIPOutputStream fout = new GZIPOutputStream(bout);

        fout.write(data, 0, data.length);
        
        fout.flush();
        // close, not flush, finishes the deflater and writes the trailer, and it has to run before
        // bout is read below.
        fout.close();
        
        byte [] gzipbytes = bout.toByteArray();
        bout  = null;
        fout  = null;
        return gzipbytes;
    }

    /**
     * UnCompress the GZIPed byte array into the original unGZIPed bytes.
     * @param gzipdata byte array to decompress
     * @return a un GZIPed byte array of the data contents
     * @throws IllegalArgumentException on null or empty gzipdata
     * @throws IOException on read errors
     */
    public static byte [] unGZipBytes(byte [] gzipdata) 
    					throws IllegalArgumentException, IOException {

    	if (gzipdata == null || gzipdata.length == 0) {
    		throw new IllegalArgumentException("FileUtil::gzipFile2Bytes - no data to write");
    	}

        ByteArrayInputStream bin = new ByteArrayInputStream(gzipdata);
        // The constructor reads the gzip header at once, so input that is not gzip fails here with
        // an IOException before any output is produced.
        GZIPInputStream gin = new GZIPInputStream(bin);

        ByteArrayOutputStream bout = new ByteArrayOutputStream(1024);

    	byte buffer[] = new byte[1024];
    	int count;

        // The loop ends at the -1 that marks the end of the gzip data.
        while ((count = gin.read(buffer)) > 0) {
            bout.write(buffer, 0, count);
        }

        byte []data = bout.toByteArray();
        bin.close();
        gin.close();
        bout.close();

        bin  = null;
        gin  = null;
        bout = null;
        return data;
    }

    /**
     * Writes the Decompressed GZIP byte array to a new destination
     * file.
     * @param gzipdata byte array of data in GZIP compression format
     * @param dst destination filename string
     * @param overwrite overwrite flag (true=overwrite)
     * @return success status
     * @throws IllegalArgumentException on null or empty gzipdata or null dst
     * @throws IOException on read/write errors
     */
    public static boolean gzipBytes2File(byte [] gzipdata, String dst,
    				boolean overwrite) throws IllegalArgumentException, IOException {

    	if (gzipdata == null || gzipdata.length == 0) {
    		throw new IllegalArgumentException("FileUtil::gzipFile2Bytes - no data to write");
    	}

    	if (dst == null) {
    		throw new IllegalArgumentException("FileUtil::gzipFile2Bytes - null destination file");
    	}

        // keep an existing destination file unless overwrite is set

        File dfile = new File(dst);
        if (dfile.exists()) {
        	if (!overwrite) return false;
        	dfile.delete();
        }

        ByteArrayInputStream bin = new ByteArrayInputStream(gzipdata);
        // The gzip header is checked here, after any existing destination was deleted but before a
        // new one is created.
        GZIPInputStream gin = new GZIPInputStream(bin);

        FileOutputStream fout = new FileOutputStream(dfile);

    	byte buffer[] = new byte[1024];
    	int count;

        while ((count = gin.read(buffer)) > 0) {
            fout.write(buffer, 0, count);
        }

        bin.close();
        gin.close();
        fout.flush();
        fout.close();

        bin  = null;
        gin  = null;
        fout = null;

        return true;
    }

    /**
     * Check the existence of a directory.
     * @param dir a directory name string.
     * @return directory existence flag.
     * @throws IllegalArgumentException on a null dir.
     */
    public static boolean directoryExists(String dir) throws IllegalArgumentException {

    	if (dir == null) {
    		throw new IllegalArgumentException("FileUtil::directoryExists - null directory path");
    	}

    	try {
            File dst = new File(dir);
            // exists is true for regular files as well as directories, so a file path also returns
            // true here.
            return dst.exists();
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
    	return false;
    }

    /**
     * verify the existence of a directory and return a list
     * of subdirectories in it.
     * @param dir a directory name string.
     * @return a String array of directory names.
     * @throws IllegalArgumentException on a null dir.
     */
	public static String [] getDirectoryList(String dir) throws IllegalArgumentException {

		if (dir == null) {
			throw new IllegalArgumentException("FileUtil::getDirectoryList - null directory path");
		}

		try {
			// For a missing directory flist is null, and the exception on flist.length is caught
			// below so null is returned.
			String [] flist = getFileList(dir);
			List<String> dirlist = new ArrayList<>(flist.length);
			for (int i = 0; i < flist.length; i++) {
				// Names are appended directly to dir, so dir must already end with a separator:
				// "C:\data\" and "logs" give "C:\data\logs".
				File f = new File(dir + flist[i] + File.separator);
				if (f.isDirectory())
					dirlist.add(flist[i]);
			}
			
			// No subdirectories gives null, not an empty array.
			if (dirlist.size() == 0)
				return null;
			
			String [] dlist = new String[dirlist.size()];
			for (int i = 0; i < dirlist.size(); i++)
				dlist[i] = dirlist.get(i);
			return dlist;
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
		return null;
	}

	/**
     * Parse a directory path and return a list of files in the path.
     * @param dir a directory name string.
     * @return a list of files in the directory.
     * @throws IllegalArgumentException on a null dir.
      */
	public static List<String> findFiles(String dir, boolean recursive) throws IllegalArgumentException {

		if (dir == null) {
			throw new IllegalArgumentException("FileUtil::findFiles - null directory path");
		}

		List<String> dirfiles = new ArrayList<>();
		
		// A missing directory leaves flist null and an empty list is returned.
		String [] flist = getFileList(dir);
		if (flist != null && flist.length > 0) {
			for (int i = 0; i < flist.length; i++) {
				
				try {
					// see if its a directory or a file, if a directory then
					// recurse to get all of the files from its list too.
					
					File f = new File(dir+flist[i]);
					// With recursive off, subdirectories go to the else branch and are listed like
					// files.
					if (f.isDirectory() && recursive) {
						List<String> subfiles = 
							findFiles(dir+flist[i]+File.separator, recursive);
						
						if (subfiles != null && subfiles.size() > 0) {
							dirfiles.addAll(subfiles);
						}
					} else {
						// Entries are full paths built from dir, unlike the bare names from
						// getDirectoryList.
						dirfiles.add(dir+flist[i]);
					}
				} catch (Exception e) {
					// A failure on one entry skips only that entry.
					continue;
				}
			}
		}
		return dirfiles;
	}
	
	/**
     * Parse a directory path and return a list of files in the path
     * that end with a specific substring. This substring is case 
     * insensitive.
     * @param dir a directory name string.
     * @param target a String to search for at the end of the filename string.
     * @return a list of files in the directory.
     * @throws IllegalArgumentException on a null dir or target.
      */
	public static List<String> findFilesEndsWith(String dir, String target, boolean recursive) 
							throws IllegalArgumentException {

		if (dir == null) {
			throw new IllegalArgumentException("FileUtil::findFilesEndsWith - null directory path");
		}
		if (target == null) {
			throw new IllegalArgumentException("FileUtil::findFilesEndsWith - null ends with target string");
		}

		List<String> dirfiles = new ArrayList<>();
		
		String [] flist = getFileList(dir);
		if (flist != null && flist.length > 0) {
			for (int i = 0; i < flist.length; i++) {
				
				try {
					// see if its a directory or a file, if a directory then
					// recurse to get all of the files from its list too.
					
					File f = new File(dir+flist[i]);
					if (f.isDirectory() && recursive) {
						List<String> subfiles = 
							findFilesEndsWith(dir+flist[i]+File.separator, target, recursive);
						
						if (subfiles != null && subfiles.size() > 0) {
							dirfiles.addAll(subfiles);
						}
					} else if (flist[i].toUpperCase().endsWith(target.toUpperCase())){
						dirfiles.add(dir+flist[i]);
					}
				} catch (Exception e) {
					continue;
				}
			}
		}
		return dirfiles;
	}
	
	/**
     * Parse a directory path and return the number of files in the path.
     * @param dir a directory name string.
     * @return the number of files contained in the directory.
     * @throws IllegalArgumentException on a null dir.
      */
	public static int countFiles(String dir, boolean recursive) throws IllegalArgumentException {

		if (dir == null) {
			throw new IllegalArgumentException("FileUtil::findFiles - null directory path");
		}

		// The count follows findFiles: it equals findFiles(dir, recursive).size(), and an empty
		// subdirectory adds nothing when recursing.
		String [] flist = getFileList(dir);
		int count = 0;
		
		if (flist != null && flist.length > 0) {
			for (int i = 0; i < flist.length; i++) {
				
				try {
					// see if its a directory or a file, if a directory then
					// recurse to get all of the files from its list too.
					
					File f = new File(dir+flist[i]);
					if (f.isDirectory() && recursive) {
						
						count += countFiles(dir+flist[i]+File.separator, recursive);
																			
					} else {
						count++;
					}
				} catch (Exception e) {
					continue;
				}
			}
		}
		return count;
	}

	/**
     * Parse a directory path and return the number of files in the path that
     * end with a specific substring. This substring is case insensitive.
     * @param dir a directory name string.
     * @param target a substring to search for at the end of the filename string.
     * @return the number of files contained in the directory.
     * @throws IllegalArgumentException on a null dir or target.
      */
	public static int countFilesEndsWith(String dir, String target, boolean recursive) 
							throws IllegalArgumentException {

		if (dir == null) {
			throw new IllegalArgumentException("FileUtil::findFilesEndsWith - null directory path");
		}
		if (target == null) {
			throw new IllegalArgumentException("FileUtil::findFilesEndsWith - null ends with target string");
		}

		// The count follows findFilesEndsWith with the same arguments.
		String [] flist = getFileList(dir);
		int count = 0;
		
		if (flist != null && flist.length > 0) {
			for (int i = 0; i < flist.length; i++) {
				try {
					// see if its a directory or a file, if a directory then
					// recurse to get all of the files from its list too.
					
					File f = new File(dir+flist[i]);
					if (f.isDirectory() && recursive) {

						count += countFilesEndsWith(dir+flist[i]+File.separator
														, target, recursive);
						
					} else if (flist[i].toUpperCase().endsWith(target.toUpperCase())){
						count++;
					}
				} catch (Exception e) {
					continue;
				}
			}
		}
		return count;
	}
	
    /**
     * verify the existence of a directory and return a list
     * of the files in that directory.
     * @param dir a directory name string.
     * @return a String array of file names.
     * @throws IllegalArgumentException on a null dir.
     */
    public static String[] getFileList(String dir) throws IllegalArgumentException {

    	if (dir == null) {
    		throw new IllegalArgumentException("FileUtil::getFileList - null directory path");
    	}

        try {
            File file_src = new File(dir);
            if (!file_src.exists()) return null;
            // list returns null when the path is not a directory or cannot be read, and an empty
            // array for an empty directory; the order of names is not specified.
            return file_src.list();
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
        return null;
     }

    /**
     * verify the existence of a directory and return a subset list of
     * the files in that directory that start with the specified key.
     * @param dir a directory name string.
     * @param key a key to search for the filename starting Strings.
     * @return a String array of file names, null on no match or errors.
     */
    public static String[] getFileListStartsWith(String dir, String key) 
    			throws IllegalArgumentException {
        try {
        	
        	// get the list of files for the current directory
        	
            File file_src = new File(dir);
            if (!file_src.exists()) return null;
            
            String [] flist = file_src.list();
            
            // return the subset of files that starts with the key 
            
            List<String> vlist = new ArrayList<>();
            // Both sides are upper-cased, so the prefix test ignores case.
            String skey = key.toUpperCase();
            for (int i = 0; i < flist.length; i++) {
            	if (flist[i].toUpperCase().startsWith(skey)) {
           			vlist.add(flist[i]);
           		}
            }
            
            // no files matched the filter, return null

            if (vlist.size() == 0) {
            	// No match returns null, not an empty array.
            	return null;
            }
            
            // build a new String array to hold the file list deep copy
            
            String [] rlist = new String[vlist.size()];
            for (int i = 0; i < vlist.size(); i++) {
            	rlist[i] =  vlist.get(i);
            }
            return rlist;
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
        return null;
     }

    /**
     * verify the existence of a directory and return a subset list of
     * the files in that directory that end with the specified key.
     * @param dir a directory name string.
     * @param key a key to search for the filename ending Strings.
     * @return a String array of file names, null on no match or errors.
     */
    public static String[] getFileListEndsWith(String dir, String key) 
    			throws IllegalArgumentException {
        try {
        	
        	// get the list of files for the current directory
        	
            File file_src = new File(dir);
            if (!file_src.exists()) return null;
            
            String [] flist = file_src.list();
            
            // return the subset of files that ends with the key 
            
            List<String> vlist = new ArrayList<>();
            // Both sides are upper-cased, so the suffix test ignores case.
            String skey = key.toUpperCase();
            for (int i = 0; i < flist.length; i++) {
            	if (flist[i].toUpperCase().endsWith(skey)) {
           			vlist.add(flist[i]);
           		}
            }
            
            // no files matched the filter, return null

            if (vlist.size() == 0) {
            	return null;
            }
            
            // build a new String array to hold the file list deep copy
            
            String [] rlist = new String[vlist.size()];
            for (int i = 0; i < vlist.size(); i++) {
            	rlist[i] =  vlist.get(i);
            }
            return rlist;
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
        return null;
     }

    /**
     * verify the existence of a directory and return a subset list of
     * the files in that directory whose names contain the specified key.
     * @param dir a directory name string.
     * @param key a key to search for within the filename Strings.
     * @return a String array of file names, null on no match or errors.
     */
    public static String[] getFileListContains(String dir, String key) 
    			throws IllegalArgumentException {
        try {
        	
        	// get the list of files for the current directory
        	
            File file_src = new File(dir);
            if (!file_src.exists()) return null;
            
            String [] flist = file_src.list();
            
            // return the subset of files that contain the key 
            
            List<String> vlist = new ArrayList<>();
            
            for (int i = 0; i < flist.length; i++) {
            	// indexOf is case-sensitive, unlike the starts-with and ends-with lists.
            	if (flist[i].indexOf(key) >= 0) {
           			vlist.add(flist[i]);
           		}
            }
            
            // no files matched the filter, return null

            if (vlist.size() == 0) {
            	return null;
            }
            
            // build a new String array to hold the file list deep copy
            
            String [] rlist = new String[vlist.size()];
            for (int i = 0; i < vlist.size(); i++) {
            	rlist[i] =  vlist.get(i);
            }
            return rlist;
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
        return null;
     }

    
    /**
     * Serializes the object ecg and saves it in a compressed GZIP named file. 
     * Loading these files later is fast and small for storing data to files.
     * @param ecg Object to serialize
     * @throws IllegalArgumentException
     */
    public static boolean serializeGZIPObject(String filename, Object ecg)
            throws IllegalArgumentException {
        try {       
            // The object and everything it references must be Serializable; otherwise writeObject
            // throws NotSerializableException, an IOException, and the method returns false.
            ObjectOutputStream fout = new ObjectOutputStream(new GZIPOutputStream(
            			new FileOutputStream(filename)));
            fout.writeObject(ecg);
            fout.flush();
            // Closing finishes the gzip stream, and deserializeGZIPObject can only read files
            // whose trailer was written here.
            fout.close();
            return true;
        } catch (IOException e) {
            System.out.println("Serialize Cannot open file "+filename);
        }
        return false;
    }
    
    /**
     * Loads the deserialized class from the gzipped filename. 
     * This can be fast if the file is small and it has been compressed. This
     * routine returns a class Object reference. 
     * @throws IllegalArgumentException
     */
    public static Object deserializeGZIPObject(String filename)
            throws IllegalArgumentException
    {
        Object data;

        try {        
            // Expects the layering written by serializeGZIPObject, an object stream inside a gzip
            // stream; a plain gzip file or an uncompressed object stream fails here and returns
            // null.
            ObjectInputStream fin = new ObjectInputStream(new GZIPInputStream(
            			new FileInputStream(filename)));
            // The stored class must be loadable here or ClassNotFoundException gives null; a
            // stored null object also returns null, so null alone does not separate failure from
            // success.
            data = fin.readObject();
            fin.close();
        } catch (ClassNotFoundException e) {
            System.out.println("DeSerialize Cannot find Object");
            return null;
        }
        catch (IOException e) {
            System.out.println("DeSerialize Cannot open file "+filename);
            return null;
        } 
        return data;
    }
    
	/////////////////////////////////////////////////
	//	J A R   F I L E   M E T H O D S
	/////////////////////////////////////////////////

    /**
     * get an InputStream for an object file from within the jar containing
     * the source object.
     * @param src class loader source object
     * @param filename relative path to file within the source object package tree
     * @return an InputStream for the file
     * @throws IllegalArgumentException on null filename
     * @throws IOException on file not found or read errors
     */
    public static InputStream getJarInputStream(Object src, String filename) 
    			throws IllegalArgumentException, IOException {

    	if (filename == null) {
    		throw new IllegalArgumentException("FileUtil::getJarInputStream - null filename");
    	}

    	// The name is resolved from the classpath root of src's class loader, not from src's
    	// package; a class from the bootstrap loader gives a null loader here.
    	ClassLoader cl = src.getClass().getClassLoader();
    	URL url = cl.getResource(filename);
    	// A resource that is not found gives a null URL, so this line throws NullPointerException
    	// rather than IOException.
    	return url.openStream();
    }

    /**
     * parse the C: to Z: driver letters and test to see which one
     * the folder is on the box
     * @param folder path to search for
     * @return drive letter string containing folder path
     * @throws IOException on file not found
     */
    public static String getDriveLetterOfFolder(String folder)
    			throws IOException {

    	byte [] drive = new byte[1];
    	drive[0]  = (byte) 'C';

    	// i only counts, running from 2 to 25 for 24 tries, C through Z, while drive[0] steps the
    	// letter.
    	for (int i = 2; i < 26; i++) {
    		String driveletter = new String(drive);
    		// folder is appended after the colon, so it must begin with a separator: "\data" is
    		// tried as "C:\data", then "D:\data", and so on.
    		File f = new File(driveletter+":"+folder);
    		if (f.exists()) {
    			// The first letter whose path exists wins; it is returned without the colon, and
    			// null comes back when no drive matches.
    			return driveletter;
    		}
    		drive[0]++;
    	}
    	return null;
    }

    /**
     * parse the C: to Z: driver letters and test to see which one
     * the file is on the box
     * @param fname file path to search for
     * @return drive letter string containing file path
     * @throws IOException on file not found
     */
    public static String getDriveLetterOfFile(String fname)
    			throws IOException {

    	byte [] drive = new byte[1];
    	drive[0]  = (byte) 'C';

    	// Same scan as getDriveLetterOfFolder: 24 tries from C to Z, fname starting with a
    	// separator.
    	for (int i = 2; i < 26; i++) {
    		String driveletter = new String(drive);
    		File f = new File(driveletter+":"+fname);
    		if (f.exists()) {
    			return driveletter;
    		}
    		drive[0]++;
    	}
    	return null;
    }

}
