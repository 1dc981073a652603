package se.elnolia.cello.swe.model.momodel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.emt.nodeservices.NodeServices;

/** One row per MO of the class: column 0 the MO id, then the attributes. */
public class MoModel {

	private NodeServices myNodeServices;
	private String myMoClass;
	private String[] myTableHeader;
	private String[] myAttributes;
	private List<List<String>> myTableData = new ArrayList<List<String>>();

	protected MoModel(NodeServices nodeServices, String moClass, String[] tableHeader, String... attributes) {
		myNodeServices = nodeServices;
		myMoClass = moClass;
		myTableHeader = tableHeader;
		myAttributes = attributes;
		// The constructor reads the node, so a node that does not answer fails construction.
		refreshModels();
	}

	public String[] getTableHeader() {
		return myTableHeader;
	}

	public List<List<String>> getTableData() {
		return myTableData;
	}

	/** Reads the node again; when it does not answer, this throws and keeps the rows held. */
	public void refreshModels() {
		List<List<String>> data = new ArrayList<List<String>>();
		for (Map.Entry<String, Map<String, String>> mo : myNodeServices.getMos(myMoClass).entrySet()) {
			List<String> row = new ArrayList<String>();
			// The text after the last '=' of the LDN, e.g. "...,UpgradePackage=PKG1_R1A" gives
			// "PKG1_R1A"; with no '=' the whole key is kept.
			row.add(mo.getKey().substring(mo.getKey().lastIndexOf('=') + 1));
			for (String attribute : myAttributes) {
				// A missing attribute gives an empty cell, so every row has one cell more than
				// myAttributes.
				row.add(mo.getValue().getOrDefault(attribute, ""));
			}
			data.add(row);
		}
		// Replaced, not cleared: a list that a caller got earlier from getTableData keeps the old
		// rows.
		myTableData = data;
	}
}
