// Stand-in for an outside library's type under the recovering tool's name, which app.ads2.AdHolder's kind 2
// only keeps (that use doesn't tell which library it is): named only.
package s2

class e_2
