package com.norrador.domains;

import com.norrador.configuration.ConfigurationManager;
import com.norrador.util.StringComparator;
import com.norrador.util.TextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 *  Generic domain name manager for ID tagged by nodes
 *
 *  Domain names in the Java properties environment need:
 *  + domain name tag / id
 *  + domain name required
 *
 */
public class DomainManager {

	/// <id,name> map
	protected TreeMap<String,String> name_map_ = null;

	/**
	 * create a Domain manager from an Environment, reading from a map
	 */
	public DomainManager(Properties properties) {

		// Passes "DESCEN" as the key ordering for StringComparator.
		this("DESCEN", properties);
	}

	/**
	 * create a Domain manager from an Environment, reading from a map
	 */
	public DomainManager(String order, Properties properties) {

		// Keys are held in the comparator's order, so getDomainIDs, getDomainNames and toString
		// all list domains in that order.
		name_map_ = new TreeMap<String,String>(new StringComparator(order));

		// Without this property the manager starts empty, though addDomain can still fill it.
		if ( properties.getProperty("ccsi.site.domain.map") != null ) {
			// The property value is split into id to name pairs, using "|" and ":" as the two
			// delimiters.
			Map<String,String> domains = TextUtil.parseMap(properties.getProperty("ccsi.site.domain.map"),
				                                             "|",
																			 ":");
			for ( String domain : domains.keySet() ) {
				addDomain(domain,domains.get(domain));
			}
		}
	}


	/// Add a domain
	public void addDomain(String id, String name) {
		// A repeated id replaces the earlier name.
		name_map_.put(id,name);
	}

	/// Get domain name
	public String getName(String domain) {
		return name_map_.get(domain);
	}

	/// Does this domain exist?
	public boolean containsDomain(String id) {
		// An id mapped to a null name counts as absent.
		if ( getName(id) != null ) return true;
		else return false;
	}

	/// Get list of domains
	public List<String> getDomainIDs() {

		// A new list is built on each call, so changing it leaves the map untouched.
		List<String> domains = new ArrayList<String>();

		for ( String domain : name_map_.keySet() ) {
			domains.add(domain);
		}
		return domains;
	}


	/// Get list of domain names
	public List<String> getDomainNames() {

		List<String> domains = new ArrayList<String>();

		for ( String name : name_map_.values() ) {
			domains.add(name);
		}
		return domains;
	}


	/// String summary 
	public String toString() {

		StringBuffer   sbuf = new StringBuffer();

		sbuf.append(name_map_.size()+" Domains\n");
		for ( String domain : getDomainIDs() ) {
			sbuf.append(domain+":"+getName(domain)+"\n");
		}
		return sbuf.toString();
	}

  /** Self test program: prints the domains read from the given configuration
   */
  public static void main(String[] args) {

		try {

			ConfigurationManager cfg_mgr = ConfigurationManager.getInstance(args[0]);

			Properties properties = cfg_mgr.getProperties();

			DomainManager domainmgr = new DomainManager(properties);

			System.out.println(domainmgr.toString());

		} catch ( Exception e ) {
			e.printStackTrace(System.out);
		}
  }
}
