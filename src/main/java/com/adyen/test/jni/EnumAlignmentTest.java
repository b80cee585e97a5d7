/*
 * Parameterized JUnit test checking that each Java enum implementing ClibAwareEnum agrees with the
 * list of names returned by a native function, in count, names and ordinals. data() builds one row
 * per Type, holding the enum class and the native array. Calling the static data() initializes the
 * class first, so the static block has already loaded the native library. Each test walks the
 * native array by index, treating the index as the C ordinal. It looks up the Java constant
 * reflectively through the enum's static getEnumValueByOrdinalInClib and getEnumValueByNameInClib
 * methods. Per-test fields hold the current entry so the helpers can read it, and setUp resets
 * them before each test.
 */
package com.adyen.test.jni;

import com.adyen.jni.clib.AdyenPed;
import com.adyen.jni.clib.AdyenUtil;
import com.adyen.jni.clib.ClibAwareEnum;
import com.adyen.jni.clib.Environment;
import com.adyen.jni.clib.LibraryResult;
import com.adyen.jni.clib.PedResult;
import com.adyen.jni.clib.PspResult;
import com.adyen.jni.clib.Receipts;
import com.adyen.jni.clib.Tender;
import com.adyen.jni.clib.Transaction;
import com.adyen.jni.load.LoadJNIlibraries;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@RunWith(Parameterized.class)
public class EnumAlignmentTest {
	/**
	 * Labels each parameter row; one value per enum pair checked.
	 */
	static enum Type {
		LIBRARY_RESULT,
		ATTENDANT_ACTION,
		ENVIRONMENT,
		PED_RESULT,
		PSP_RESULT,
		RECIEPT_LINE_FORMAT,
		TENDER_TRANSACTION_TYPE,
		TENDER_OPTION,
		TENDER_STATE,
		TENDER_RECURRING_CONTRACT
	}

	// see adyen_enum.c
	private static native String[] getADYLibraryResultAsStringArray();
	private static native String[] getADYAttendantActionAsStringArray();
	private static native String[] getADYEnvironmentAsStringArray();
	private static native String[] getADYPEDResultAsStringArray();
	private static native String[] getADYPSPResultCodeAsStringArray();
	private static native String[] getADYReceiptLineFormatAsStringArray();
	private static native String[] getADYTenderTypeAsStringArray();
	private static native String[] getADYTenderOptionAsStringArray();
	private static native String[] getADYTenderStateAsStringArray();
	private static native String[] getADYRecurringContractAsStringArray();
	
	@SuppressWarnings("unchecked")
	@Parameterized.Parameters
	public static Collection<Object[]> data() {
		// JUnit passes each row to the constructor in the same order: label, enum class, native
		// names.
		return Arrays.asList(new Object[][] {
				{Type.LIBRARY_RESULT, LibraryResult.class, getADYLibraryResultAsStringArray()},
				{Type.ATTENDANT_ACTION, AdyenPed.AttendantAction.class, getADYAttendantActionAsStringArray()},
				{Type.ENVIRONMENT, Environment.class, getADYEnvironmentAsStringArray()},
				{Type.PED_RESULT, PedResult.class, getADYPEDResultAsStringArray()},
				{Type.PSP_RESULT, PspResult.class, getADYPSPResultCodeAsStringArray()},
				{Type.RECIEPT_LINE_FORMAT, Receipts.Format.class, getADYReceiptLineFormatAsStringArray()},
				{Type.TENDER_TRANSACTION_TYPE, Tender.TenderType.class, getADYTenderTypeAsStringArray()},
				{Type.TENDER_OPTION, Transaction.TenderOption.class, getADYTenderOptionAsStringArray()},
				{Type.TENDER_STATE, Transaction.TenderState.class, getADYTenderStateAsStringArray()},
				{Type.TENDER_RECURRING_CONTRACT, Tender.RecurringContract.class, getADYRecurringContractAsStringArray()}
		});
	}

	private Type type;
	private Class<ClibAwareEnum> clazz;
	private String[] enumText;


	private static Logger log;

	// init
	private String[] cLibraryEnumText;

	public EnumAlignmentTest(Type type, Class<ClibAwareEnum> clazz, String[] enumText) {
		this.type = type;
		this.clazz = clazz;
		// The test keeps its own copy, so changes to the caller's array do not reach the tests.
		this.enumText = Arrays.copyOf(enumText, enumText.length);
	}

	// per test
	private String cLibName = null;
	private String jLibName = null;
	private int cLibOrdinal = -1;
	private int jLibOrdinal = -1;
	private ClibAwareEnum jLibResult = null;
	/**
	 * Filled only by testMissingInC, with the constant found for each C index.
	 */
	private Set<ClibAwareEnum> existInC;

	static {
		try {
			// An assertion failure here is raised during class initialization, so no test of this
			// class can run.
			LoadJNIlibraries.loadAdyenJNI("POS_JNI");
		} catch(Exception e) {
			Assert.fail("Error loading C Library " + e.getMessage());
		}
		log = LoggerFactory.getLogger(EnumAlignmentTest.class.getName());
	}

	@Before
	public void setUp() {
		cLibraryEnumText = enumText;
		existInC = new HashSet<ClibAwareEnum>();
		
		cLibName = null;
		jLibName = null;
		cLibOrdinal = -1;
		jLibOrdinal = -1;
		jLibResult = null;
	}

	@Test
	public void testNumberOfItems() {
		// For example, 12 C names against 11 Java constants fails with both counts in the message.
		Assert.assertEquals(clazz.getCanonicalName() + " :: Number of items in C enum (" + cLibraryEnumText.length + ") is not equal to numer of items in Java enum (" + clazz.getEnumConstants().length + "); ", cLibraryEnumText.length, clazz.getEnumConstants().length);
	}

	@Test
	public void testMissingInAdyenEnumC() {
		for(int i=0; i < cLibraryEnumText.length; i++) {
			cLibOrdinal = i;
			cLibName = cLibraryEnumText[cLibOrdinal];
			// A null entry means the native side has no text for that index.
			Assert.assertFalse(clazz.getCanonicalName() + " :: enum in Java has more items than enum get_text() defines in adyen_enum.c", (cLibName == null));
		}
	}

	@Test
	public void testMissingInJava() {
		for(int i=0; i < cLibraryEnumText.length; i++) {
			cLibOrdinal = i;
			cLibName = cLibraryEnumText[cLibOrdinal];
			// Sets jLibResult from the ordinal. The helper then cross-checks the lookup by name
			// and asserts that a constant was found.
			setjLibResult(cLibOrdinal);
			missingInJavaHelper();
		}
	}

	@Test
	public void testOrdinalMatch() {
		for(int i=0; i < cLibraryEnumText.length; i++) {
			cLibOrdinal = i;
			cLibName = cLibraryEnumText[cLibOrdinal];
			setjLibResult(cLibOrdinal);
			
			missingInJavaHelper();

			// The helper has already asserted that jLibResult is non-null, so this dereference
			// only sees a real constant.
			jLibOrdinal = jLibResult.getOrdinalInClib();
			Assert.assertEquals(clazz.getCanonicalName() + " :: ordinal of enum \"" + cLibName + "\" (" + cLibOrdinal + ") not equal to Java enum \"" + jLibResult.getNameInClib() + "\" (" + jLibOrdinal + "); ", cLibOrdinal, jLibOrdinal);
		}
	}

	@Test
	public void testMissingInC() {
		// populate existInC
		for(int i=0; i < cLibraryEnumText.length; i++) {
			cLibName = cLibraryEnumText[i];
			cLibOrdinal = i;
			setjLibResult(cLibOrdinal);
			// Indices with no Java constant add null, which HashSet accepts; no constant equals
			// null, so the check below is unaffected.
			existInC.add(jLibResult);
		}

		// compare
		for(ClibAwareEnum lr : clazz.getEnumConstants()) {
			Assert.assertTrue(clazz.getCanonicalName() + " :: enum item \"" + lr.name() + "\" does not exist in C, was expecting \"" + lr.getNameInClib() + "\" (" + lr.getOrdinalInClib() + "); ", existInC.contains(lr));
		}
	}

	@Test
	public void printFullEnumMapping() {
			// The report is built only when debug logging is on, so the reflective lookups below
			// are skipped otherwise.
			if(log.isDebugEnabled()) {
				StringBuffer sb = new StringBuffer();
				int enumMaxWidth = 75;

				// Width 2*75+3+5+3+10 = 171 equals one row: two 75-wide names, " = ", a 5-wide
				// ordinal, " = " and a 10-wide ordinal.
				sb.append(AdyenUtil.fixedLength("", (2*enumMaxWidth)+3+5+3+10, '-', false));
				sb.append("\n                         :: ").append(clazz.getCanonicalName()).append(" :: ");
				sb.append(AdyenUtil.fixedLength("\n", (2*enumMaxWidth)+3+5+3+10, '-', false));
				sb.append(AdyenUtil.fixedLength("\nEnum name in C library", enumMaxWidth, ' ', false)).append(" = ").append(AdyenUtil.fixedLength("What Java thinks this is in C", enumMaxWidth, ' ', false)).append(AdyenUtil.fixedLength("in c", 5, ' ', true)).append(" = ").append(AdyenUtil.fixedLength("in Java", 10, ' ', false));
				sb.append(AdyenUtil.fixedLength("\n", (2*enumMaxWidth)+3+5+3+10, '-', false));
				for(int i=0; i<cLibraryEnumText.length; i++) {
					cLibName = cLibraryEnumText[i];
					cLibOrdinal = i;
					setjLibResult(cLibOrdinal);

					// Indices with no matching Java constant produce no row.
					if(jLibResult != null) {
						jLibName = jLibResult.getNameInClib();
						jLibOrdinal = jLibResult.getOrdinalInClib();
						sb.append("\n").append(AdyenUtil.fixedLength((cLibName == null) ? "<missing in adyen_enum.c>" : cLibName, enumMaxWidth, ' ', false)).append(" = ").append(AdyenUtil.fixedLength(jLibName, enumMaxWidth, ' ', false)).append(AdyenUtil.fixedLength(cLibOrdinal, 5, ' ', false)).append(" = ").append(AdyenUtil.fixedLength(jLibOrdinal, 10, ' ', false));
					}
				}

				log.debug("\n" + sb.toString() + "\n\n\n");
			}
	}

	private void setjLibResult(int ordinal) {
		Method method;
		try {
			// getDeclaredMethod needs the method declared on the enum itself, and invoking it on
			// null requires it to be static.
			method = clazz.getDeclaredMethod("getEnumValueByOrdinalInClib", int.class);
			jLibResult = (ClibAwareEnum) method.invoke(null, ordinal);
		} catch(IllegalAccessException e) {
			e.printStackTrace();
		} catch(IllegalArgumentException e) {
			e.printStackTrace();
		} catch(InvocationTargetException e) {
			e.printStackTrace();
		} catch(NoSuchMethodException e) {
			e.printStackTrace();
		} catch(SecurityException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up the current C name in the Java enum. A constant found by name must carry the same C
	 * ordinal; then the lookup by ordinal must have found a constant.
	 */
	private void missingInJavaHelper() {
		ClibAwareEnum jLibResByName = null;
		Method method;
		try {
			method = clazz.getDeclaredMethod("getEnumValueByNameInClib", String.class);
			jLibResByName = (ClibAwareEnum) method.invoke(null, cLibName);
		} catch(NoSuchMethodException e) {
			e.printStackTrace();
		} catch(SecurityException e) {
			e.printStackTrace();
		} catch(IllegalAccessException e) {
			e.printStackTrace();
		} catch(IllegalArgumentException e) {
			e.printStackTrace();
		} catch(InvocationTargetException e) {
			e.printStackTrace();
		}

		if(jLibResByName != null) {
			// Catches reordering: if C has "X" at index 3 but Java maps "X" to 4, the message says
			// it moved to ordinal 4.
			Assert.assertEquals(clazz.getCanonicalName() + " :: looks like \"" + cLibName + "\" (" + cLibOrdinal + ") moved to ordinal " + jLibResByName.getOrdinalInClib() + ".", cLibOrdinal, jLibResByName.getOrdinalInClib());
		}

		// A C name with no Java constant by name reaches only this check, which fails when the
		// ordinal lookup also found nothing.
		Assert.assertFalse(clazz.getCanonicalName() + " :: Java enum \"" + cLibName + "\" (" + cLibOrdinal + ") not found.", jLibResult == null);
	}
}
