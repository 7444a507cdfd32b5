// Stands in for kotlin-reflect's internal Java model of a class member (not public API).
package javamodel

interface JavaMember
