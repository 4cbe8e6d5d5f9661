/*
 * Runs one prepared query for an owner and object name. Its rows become a de-duplicated list of
 * ERReferencedObject values, limited to supported types. The SQL text is set once in the static
 * initializer and is shared by all instances. As a Callable it can be handed to an executor, and
 * call only delegates to queryObjects.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

import com.dorrilin.erd4oracle.model.ERReferencedObject;
import com.dorrilin.erd4oracle.model.SupportedObjectTypes;
import com.dorrilin.erd4oracle.sqldev.DiagramNodeContent;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class ReferencedObjectQuery implements Callable {
	private Connection connection;
	private String query;
	private String owner;
	private String objectName;

	final ModelObjectLoader host;
	
	private static final String queryText;
	
	// decodes the obfuscated query text
	static {
		char[] chars = "".toCharArray();
		int index = 0;
		if (chars.length > 0) do {
			char key;
			switch(index % 5) {
			case 0:
				key = 48;
				break;
			case 1:
				key = 69;
				break;
			case 2:
				key = 27;
				break;
			case 3:
				key = 34;
				break;
			default:
				key = 82;
			}

			chars[index] = (char)(chars[index] ^ key);
			++index;
		} while(index < chars.length);

		queryText = (new String(chars)).intern();
	}

	public ReferencedObjectQuery(ModelObjectLoader loader, Connection connection,
			String owner, String objectName) {
		host = loader;
		query = queryText;
		this.connection = connection;
		this.owner = owner;
		this.objectName = objectName;
	}
	
	/**
	 * Columns are read by position: 1 is the owner, 2 the name and 3 the object type. Each row's
	 * type is checked with DiagramNodeContent.isSupportedType before SupportedObjectTypes.valueOf
	 * converts it, and rows that fail the check are skipped.
	 */
	public List queryObjects() {
		List referencedObjects = new ArrayList();
		int invalid = Diagram.invalid;

		try (PreparedStatement ps = connection.prepareStatement(query)) {
			// Parameter 1 takes the owner and parameter 2 the object name, so the query text must
			// use its placeholders in that order.
			ps.setString(1, owner);
			ps.setString(2, objectName);
			ResultSet rs = ps.executeQuery();
			
			while(rs.next()) {
				if(!DiagramNodeContent.isSupportedType(rs.getString(3))) {
					continue;
				}
				
				ERReferencedObject referencedObject = new ERReferencedObject();
				referencedObject.setOwner(rs.getString(1));
				referencedObject.setName(rs.getString(2));
				referencedObject.setObjType(SupportedObjectTypes.valueOf(rs.getString(3)));
				
				if(invalid != 0) {
					return referencedObjects;
				}
				
				// contains depends on ERReferencedObject.equals. A row that is equal to one
				// already collected, such as the same object returned twice, is kept only once, at
				// its first position.
				if(!referencedObjects.contains(referencedObject)) {
					referencedObjects.add(referencedObject);
				}
			}

			rs.close();
			ps.close();
		} catch(SQLException e) {
			// a failed query yields the objects collected so far
		}

		return referencedObjects;
	}

	@Override
	public Object call() {
		return queryObjects();
	}
	
}
