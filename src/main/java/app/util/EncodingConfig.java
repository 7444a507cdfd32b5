/*
 * Acts as two configuration objects at once. As a g6.e_2, its apply hands back its byte-array
 * input unchanged. As an F8.a_2, its configure fills an F8.b_2 with one encoder per class through
 * registerEncoder. Two static fields hold shared objects: a lazily created instance of kind 0 and
 * an eagerly built DEFAULT_INSTANCE of kind 1; kind only feeds the switch in apply, where every
 * branch behaves the same. Most registered encoders are the static a field of another class, but
 * eight types get the INSTANCE of a ChainedTagEncoder class, which ties configure to those
 * classes' static setup.
 */
package app.util;

public final class EncodingConfig implements F8.a_2, g6.e_2 {
    /**
     * Stays null until ensureInstance first runs, then holds a kind-0 object; being public and
     * non-final, any code can also overwrite it.
     */
    public static EncodingConfig instance;

    /**
     * Read only by the switch in apply. It is 0 for the lazy instance and 1 for DEFAULT_INSTANCE,
     * and the public constructor accepts any other int too.
     */
    public final int kind;

    public EncodingConfig(int kind) {
        this.kind = kind;
    }

    /**
     * Synchronized on the EncodingConfig class, so concurrent callers create at most one object.
     * Later calls find the field non-null and do nothing, even if code has stored an object of a
     * different kind there.
     */
    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new EncodingConfig(0);
        }
    }

    /**
     * Built during class initialization, unlike instance, so it already exists the first time
     * EncodingConfig is used.
     */
    public static final EncodingConfig DEFAULT_INSTANCE = new EncodingConfig(1);

    @Override // g6.e_2
    public Object apply(Object input) {
        // Both branches cast and return the argument itself, so the result is the same for kind 2
        // and any other kind. For example, apply(new byte[]{7}) returns that same array, null
        // comes back as null, and a String input throws ClassCastException.
        switch (kind) {
            case 2:
                return (byte[]) input;
            default:
                return (byte[]) input;
        }
    }

    @Override // F8.a_2
    public void configure(F8.b_2 bVar) {
        // Each call pairs a Class with a prebuilt shared encoder object, so configure allocates no
        // encoders itself. Calling it twice on one builder repeats every pair, and F8.b_2 alone
        // decides how a repeated class is treated.
        bVar.registerEncoder(m5_2.class, k2_2.a);
        bVar.registerEncoder(T6.class, c4_2.a);
        bVar.registerEncoder(n5_2.class, l2_2.a);
        bVar.registerEncoder(q5_2.class, n2_2.a);
        bVar.registerEncoder(o5_2.class, m2_2.a);
        bVar.registerEncoder(p5_2.class, o2_2.a);
        bVar.registerEncoder(G4_2.class, E1_2.a);
        bVar.registerEncoder(F4_2.class, D1_2.a);
        bVar.registerEncoder(Z4_2.class, Z1_2.a);
        bVar.registerEncoder(J6_2.class, M3_2.a);
        bVar.registerEncoder(E4_2.class, C1_2.a);
        bVar.registerEncoder(D4_2.class, B1_2.a);
        bVar.registerEncoder(W5_2.class, W2.a);
        bVar.registerEncoder(m7_2.class, S1_2.a);
        bVar.registerEncoder(V4_2.class, V1_2.a);
        bVar.registerEncoder(S4_2.class, R1_2.a);
        bVar.registerEncoder(X5_2.class, X2_2.a);
        bVar.registerEncoder(G6_2.class, J3_2.a);
        bVar.registerEncoder(H6_2.class, K3_2.a);
        bVar.registerEncoder(F6_2.class, I3_2.a);
        bVar.registerEncoder(u5_2.class, u2_2.a);
        bVar.registerEncoder(Qd.a_2.class, l1_2.a);
        bVar.registerEncoder(v5_2.class, v2_2.a);
        bVar.registerEncoder(g6_2.class, f3_2.a);
        bVar.registerEncoder(j6_2.class, i3.a);
        bVar.registerEncoder(i6_2.class, h3_2.a);
        bVar.registerEncoder(h6_2.class, g3_2.a);
        bVar.registerEncoder(s6_2.class, r3.a);
        bVar.registerEncoder(t6_2.class, s3_2.a);
        bVar.registerEncoder(za.a_2.class, u3_2.a);
        bVar.registerEncoder(u6_2.class, t3_2.a);
        bVar.registerEncoder(t5_2.class, t2_2.a);
        bVar.registerEncoder(v6_2.class, v3_2.a);
        bVar.registerEncoder(w6_2.class, w3_2.a);
        bVar.registerEncoder(x6_2.class, x3_2.a);
        // Reading ChainedTagEncoder4.INSTANCE runs that class's static initializer if it has not
        // run yet, so its h.d_2 chain through the integer 3 executes inside the first configure
        // call.
        bVar.registerEncoder(yb.y_2.class, ChainedTagEncoder4.INSTANCE);
        bVar.registerEncoder(B6_2.class, B3_2.a);
        bVar.registerEncoder(A6_2.class, C3_2.a);
        bVar.registerEncoder(r6_2.class, n3.a);
        bVar.registerEncoder(d5_2.class, e2_2.a);
        bVar.registerEncoder(p6_2.class, p3_2.a);
        bVar.registerEncoder(o6_2.class, o3_2.a);
        bVar.registerEncoder(q6_2.class, q3_2.a);
        bVar.registerEncoder(I6_2.class, L3_2.a);
        bVar.registerEncoder(Z6_2.class, i4_2.a);
        bVar.registerEncoder(s4_2.class, q1.a);
        bVar.registerEncoder(q4_2.class, o1_2.a);
        bVar.registerEncoder(p4_2.class, n1_2.a);
        bVar.registerEncoder(r4_2.class, p1_2.a);
        bVar.registerEncoder(u4_2.class, s1_2.a);
        bVar.registerEncoder(t4_2.class, r1_2.a);
        bVar.registerEncoder(v4_2.class, t1_2.a);
        bVar.registerEncoder(w4_2.class, u1.a);
        bVar.registerEncoder(x4_2.class, v1_2.a);
        bVar.registerEncoder(y4_2.class, w1_2.a);
        bVar.registerEncoder(z4_2.class, x1_2.a);
        // This unqualified r0_2 resolves in package app.util, so it is a different key from
        // androidx.datastore.preferences.protobuf.r0_2, which is registered further down with its
        // own encoder.
        bVar.registerEncoder(r0_2.class, h1_2.a);
        bVar.registerEncoder(t0_2.class, j1_2.a);
        bVar.registerEncoder(s0_2.class, i1_2.a);
        bVar.registerEncoder(b5_2.class, c2_2.a);
        bVar.registerEncoder(H4.class, F1_2.a);
        bVar.registerEncoder(E_2.class, v0_2.a);
        bVar.registerEncoder(D_2.class, w0_2.a);
        bVar.registerEncoder(R4_2.class, P1_2.a);
        bVar.registerEncoder(G_2.class, x0_2.a);
        // F_2 gets ChainedTagEncoder1, the class whose static chain goes deepest, through the
        // integer 5.
        bVar.registerEncoder(F_2.class, ChainedTagEncoder1.INSTANCE);
        bVar.registerEncoder(U_2.class, J0_2.a);
        bVar.registerEncoder(T_2.class, K0_2.a);
        bVar.registerEncoder(I_2.class, ChainedTagEncoder5.INSTANCE);
        bVar.registerEncoder(H_2.class, A0_2.a);
        bVar.registerEncoder(a0.class, P0_2.a);
        bVar.registerEncoder(Z_2.class, Q0_2.a);
        bVar.registerEncoder(e0_2.class, T0_2.a);
        bVar.registerEncoder(d0.class, U0_2.a);
        bVar.registerEncoder(q0_2.class, f1_2.a);
        bVar.registerEncoder(p0_2.class, g1_2.a);
        bVar.registerEncoder(g0_2.class, V0_2.a);
        bVar.registerEncoder(f0_2.class, W0_2.a);
        bVar.registerEncoder(i0_2.class, X0.a);
        bVar.registerEncoder(h0_2.class, Y0_2.a);
        bVar.registerEncoder(h7_2.class, P3_2.a);
        bVar.registerEncoder(a7_2.class, G1_2.a);
        bVar.registerEncoder(e7.class, s2_2.a);
        bVar.registerEncoder(d7_2.class, r2_2.a);
        bVar.registerEncoder(b7_2.class, T1_2.a);
        bVar.registerEncoder(g7_2.class, O3_2.a);
        bVar.registerEncoder(f7_2.class, N3_2.a);
        bVar.registerEncoder(i7_2.class, Q3_2.a);
        bVar.registerEncoder(c7_2.class, a2_2.a);
        bVar.registerEncoder(l7.class, k4_2.a);
        bVar.registerEncoder(k7_2.class, l4_2.a);
        bVar.registerEncoder(j7_2.class, j4.a);
        bVar.registerEncoder(L6_2.class, S3_2.a);
        bVar.registerEncoder(a5.class, b2_2.a);
        bVar.registerEncoder(e5_2.class, f2_2.a);
        bVar.registerEncoder(n4.class, m1_2.a);
        bVar.registerEncoder(W4.class, W1_2.a);
        bVar.registerEncoder(c5_2.class, d2_2.a);
        bVar.registerEncoder(Pa.b_2.class, Q1_2.a);
        bVar.registerEncoder(J4.class, I1_2.a);
        bVar.registerEncoder(K4.class, J1_2.a);
        bVar.registerEncoder(I4_2.class, H1_2.a);
        bVar.registerEncoder(L4_2.class, K1_2.a);
        bVar.registerEncoder(s5_2.class, q2_2.a);
        bVar.registerEncoder(r5_2.class, p2_2.a);
        bVar.registerEncoder(C_2.class, u0_2.a);
        bVar.registerEncoder(W6_2.class, f4_2.a);
        bVar.registerEncoder(Y6_2.class, h4.a);
        bVar.registerEncoder(X6_2.class, g4_2.a);
        bVar.registerEncoder(m4_2.class, k1_2.a);
        bVar.registerEncoder(C4.class, A1_2.a);
        bVar.registerEncoder(B4_2.class, ChainedTagEncoder6.INSTANCE);
        // B4_2 and A4_2 are served by two separate singletons, ChainedTagEncoder6 and
        // ChainedTagEncoder2, even though both static chains run through the integer 4.
        bVar.registerEncoder(A4_2.class, ChainedTagEncoder2.INSTANCE);
        bVar.registerEncoder(T5_2.class, T2_2.a);
        bVar.registerEncoder(V5_2.class, V2_2.a);
        bVar.registerEncoder(U5.class, U2_2.a);
        bVar.registerEncoder(Q.class, H0_2.a);
        bVar.registerEncoder(P_2.class, I0_2.a);
        bVar.registerEncoder(Y5_2.class, Y2_2.a);
        bVar.registerEncoder(c6_2.class, b3_2.a);
        bVar.registerEncoder(Z5_2.class, Z2_2.a);
        bVar.registerEncoder(a6_2.class, a3_2.a);
        bVar.registerEncoder(W_2.class, L0.a);
        bVar.registerEncoder(V_2.class, M0_2.a);
        bVar.registerEncoder(P6_2.class, X3_2.a);
        bVar.registerEncoder(O6_2.class, W3_2.a);
        bVar.registerEncoder(U6_2.class, d4_2.a);
        bVar.registerEncoder(V6.class, e4_2.a);
        bVar.registerEncoder(k6_2.class, j3_2.a);
        bVar.registerEncoder(n6.class, m3_2.a);
        bVar.registerEncoder(l6_2.class, k3_2.a);
        bVar.registerEncoder(m6_2.class, l3_2.a);
        bVar.registerEncoder(Y4_2.class, Y1_2.a);
        bVar.registerEncoder(c0_2.class, R0_2.a);
        bVar.registerEncoder(b0_2.class, S0_2.a);
        bVar.registerEncoder(X4_2.class, X1_2.a);
        bVar.registerEncoder(T4_2.class, U1_2.a);
        bVar.registerEncoder(d6_2.class, c3.a);
        bVar.registerEncoder(f6_2.class, e3_2.a);
        bVar.registerEncoder(e6_2.class, d3_2.a);
        bVar.registerEncoder(Y_2.class, N0_2.a);
        bVar.registerEncoder(X_2.class, O0_2.a);
        bVar.registerEncoder(K5.class, J2_2.a);
        bVar.registerEncoder(L5.class, K2_2.a);
        bVar.registerEncoder(U7.a_2.class, L2_2.a);
        bVar.registerEncoder(M_2.class, D0_2.a);
        bVar.registerEncoder(L.class, E0_2.a);
        bVar.registerEncoder(G5_2.class, G2_2.a);
        bVar.registerEncoder(I5_2.class, H2_2.a);
        bVar.registerEncoder(J5.class, I2_2.a);
        bVar.registerEncoder(K_2.class, B0_2.a);
        bVar.registerEncoder(J_2.class, C0_2.a);
        bVar.registerEncoder(M5_2.class, M2_2.a);
        bVar.registerEncoder(N5_2.class, N2_2.a);
        bVar.registerEncoder(O5_2.class, O2.a);
        bVar.registerEncoder(P5_2.class, P2_2.a);
        bVar.registerEncoder(O_2.class, F0_2.a);
        bVar.registerEncoder(N_2.class, G0_2.a);
        bVar.registerEncoder(M6_2.class, T3_2.a);
        bVar.registerEncoder(ad.k_2.class, U3_2.a);
        bVar.registerEncoder(f5_2.class, g2_2.a);
        bVar.registerEncoder(h5_2.class, i2_2.a);
        bVar.registerEncoder(g5.class, h2_2.a);
        bVar.registerEncoder(i5_2.class, j2_2.a);
        bVar.registerEncoder(C6_2.class, D3_2.a);
        bVar.registerEncoder(D6_2.class, E3_2.a);
        bVar.registerEncoder(m0_2.class, b1.a);
        bVar.registerEncoder(l0_2.class, c1_2.a);
        // The full package name is required here because the simple name r0_2 already means the
        // app.util class registered above. Swapping the two names would swap which type Y3_2.a and
        // h1_2.a serve.
        bVar.registerEncoder(androidx.datastore.preferences.protobuf.r0_2.class, Y3_2.a);
        bVar.registerEncoder(yb.B_2.class, ChainedTagEncoder8.INSTANCE);
        bVar.registerEncoder(z6_2.class, A3_2.a);
        bVar.registerEncoder(k0_2.class, Z0_2.a);
        bVar.registerEncoder(j0_2.class, a1_2.a);
        bVar.registerEncoder(N6_2.class, V3_2.a);
        bVar.registerEncoder(F5_2.class, x2_2.a);
        bVar.registerEncoder(E5_2.class, F2_2.a);
        bVar.registerEncoder(B5_2.class, C2_2.a);
        bVar.registerEncoder(A5_2.class, B2_2.a);
        bVar.registerEncoder(C5_2.class, D2_2.a);
        bVar.registerEncoder(D5_2.class, E2_2.a);
        bVar.registerEncoder(z5_2.class, A2_2.a);
        bVar.registerEncoder(w5_2.class, w2_2.a);
        bVar.registerEncoder(y5_2.class, ChainedTagEncoder7.INSTANCE);
        // ChainedTagEncoder7 and ChainedTagEncoder3 have identical chains through the integer 3,
        // yet y5_2 and x5_2 stay bound to separate encoder objects.
        bVar.registerEncoder(x5_2.class, ChainedTagEncoder3.INSTANCE);
        bVar.registerEncoder(R5_2.class, R2_2.a);
        bVar.registerEncoder(O4_2.class, N1_2.a);
        bVar.registerEncoder(Q5_2.class, Q2_2.a);
        bVar.registerEncoder(S5_2.class, S2_2.a);
        bVar.registerEncoder(N4_2.class, M1_2.a);
        bVar.registerEncoder(Q4_2.class, O1_2.a);
        bVar.registerEncoder(K6_2.class, R3_2.a);
        bVar.registerEncoder(Zc.m.class, F3_2.a);
        bVar.registerEncoder(S6_2.class, b4_2.a);
        bVar.registerEncoder(a2.h_2.class, H3_2.a);
        bVar.registerEncoder(E6_2.class, G3_2.a);
        bVar.registerEncoder(Q6.class, Z3_2.a);
        bVar.registerEncoder(o0_2.class, d1_2.a);
        bVar.registerEncoder(n0_2.class, e1_2.a);
        bVar.registerEncoder(R6_2.class, a4_2.a);
        bVar.registerEncoder(M4_2.class, L1_2.a);
    }
}
