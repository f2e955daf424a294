/*
 * Checks ObjectFactory from outside: the no-argument create methods tested return a fresh bean of
 * the exact class, and the one-argument ones wrap that same bean in a JAXBElement named by
 * namespace and tag.
 */
package com.google.checkout.sdk.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.junit.Test;

/** Checks that ObjectFactory makes each bean and each JAXBElement with its checkout schema name. */
public class ObjectFactoryTest {

    /**
     * Every expected QName uses this namespace.
     */
    private static final String NS = "http://checkout.google.com/schema/2";

    private final ObjectFactory factory = new ObjectFactory();

    @Test
    public void makesBeansAndWrapsThemUnderTheirSchemaName() {
        Hello hello = factory.createHello();
        assertEquals(Hello.class, hello.getClass());
        // Two calls must give distinct objects, so beans are not cached.
        assertNotSame(hello, factory.createHello());
        assertEquals(AlternateTaxRule.TaxArea.class,
                factory.createAlternateTaxRuleTaxArea().getClass());

        JAXBElement<Hello> element = factory.createHello(hello);
        assertEquals(new QName(NS, "hello"), element.getName());
        assertEquals(Hello.class, element.getDeclaredType());
        // assertSame requires the given bean itself, not an equal copy.
        assertSame(hello, element.getValue());
    }

    @Test
    public void usesSchemaTagWhereItDiffersFromClassName() {
        DiagnoseResponse diagnosis = factory.createDiagnoseResponse();
        // The wrapper is named after the tag, not the class: createDiagnosis wraps a
        // DiagnoseResponse.
        JAXBElement<DiagnoseResponse> element = factory.createDiagnosis(diagnosis);
        assertEquals(new QName(NS, "diagnosis"), element.getName());
        assertEquals(DiagnoseResponse.class, element.getDeclaredType());
        assertSame(diagnosis, element.getValue());
    }
}
