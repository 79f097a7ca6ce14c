/*
 * Sets and reads dotted names on a BasicData subclass. The change must land in the plain Address
 * bean it holds, or one level further down, through a partner Person that is itself BasicData.
 */
package uk.co.datafit.system.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Dotted names reach into nested beans and nested IData.
 */
public class BasicDataTest {

  public static class Address {
    private String postcode = "AB1";
    public String getPostcode() { return postcode; }
    public void setPostcode(String postcode) { this.postcode = postcode; }
  }

  public static class Person extends BasicData {
    private Address address = new Address();
    private Person partner;
    public Address getAddress() { return address; }
    public Person getPartner() { return partner; }
    public void setPartner(Person partner) { this.partner = partner; }
  }

  @Test
  public void dottedNameReachesIntoNestedBean() {
    Person person = new Person();
    person.setValue("address.postcode", "ZZ9");
    assertEquals("ZZ9", person.getValue("address.postcode"));
    assertEquals("ZZ9", person.getAddress().getPostcode());
  }

  @Test
  public void dottedNameIsPassedOnToNestedData() {
    Person person = new Person();
    person.setPartner(new Person());
    // partner is null until set, so it is given a Person before the three-part name is used.
    person.setValue("partner.address.postcode", "CD2");
    assertEquals("CD2", person.getPartner().getAddress().getPostcode());
    assertEquals("CD2", person.getValue("partner.address.postcode"));
  }
}
