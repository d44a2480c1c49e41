-- Schema d208_loader: declaratiile D208 validate (v2, v3, v4), incarcate prin DbAccessImpl.
-- Ordinea apelurilor: fiecare op1 urmat de op10/op11 ale sale, apoi antetul declaratiei, apoi
-- end_declaratie. Declaratia curenta a sesiunii se tine in setarea d208_loader.declaratie_id;
-- op10/op11 se leaga de ultimul op1 inserat in sesiune.
-- Fiecare functie intoarce (message, tip); tip 0 la succes.

CREATE SCHEMA IF NOT EXISTS d208_loader;

CREATE TABLE IF NOT EXISTS d208_loader.declaratie (
   id bigserial PRIMARY KEY,
   versiune varchar(2),
   luna varchar, an varchar, d_rec varchar, nume_declar varchar, prenume_declar varchar,
   functie_declar varchar, cui varchar, den varchar, adresa varchar, telefon varchar,
   fax varchar, mail varchar, nrben varchar, tvals varchar, tvalt varchar, tvenit varchar,
   tbaza varchar, timp varchar, timps varchar, totalplata_a varchar,
   nr_erori integer
);

CREATE TABLE IF NOT EXISTS d208_loader.op1 (
   id bigserial PRIMARY KEY,
   declaratie_id bigint NOT NULL REFERENCES d208_loader.declaratie,
   nr_act varchar, mod_tr varchar, explicatie varchar, taxe_t varchar, vals_t varchar,
   valt_t varchar, venit_t varchar, baza_t varchar, imp_t varchar, notificare varchar
);

CREATE TABLE IF NOT EXISTS d208_loader.op10 (
   id bigserial PRIMARY KEY,
   op1_id bigint NOT NULL REFERENCES d208_loader.op1,
   den_bv varchar, cif_bv varchar, cota_bv varchar, venit_bv varchar, imp_bv varchar,
   imps_bv varchar
);

CREATE TABLE IF NOT EXISTS d208_loader.op11 (
   id bigserial PRIMARY KEY,
   op1_id bigint NOT NULL REFERENCES d208_loader.op1,
   den_cc varchar, cif_cc varchar, cota_cc varchar
);

-- Declaratia in curs de incarcare in aceasta sesiune; o creeaza la primul rand.
CREATE OR REPLACE FUNCTION d208_loader.declaratie_curenta() RETURNS bigint AS $$
DECLARE
   v_id bigint := nullif(current_setting('d208_loader.declaratie_id', true), '')::bigint;
BEGIN
   IF v_id IS NULL THEN
      INSERT INTO d208_loader.declaratie DEFAULT VALUES RETURNING id INTO v_id;
      PERFORM set_config('d208_loader.declaratie_id', v_id::text, false);
   END IF;
   RETURN v_id;
END $$ LANGUAGE plpgsql;

CREATE OR REPLACE FUNCTION d208_loader.end_declaratie(OUT message varchar, OUT tip integer,
      p_nr_erori integer) AS $$
DECLARE
   v_id bigint := d208_loader.declaratie_curenta();
BEGIN
   UPDATE d208_loader.declaratie SET nr_erori = p_nr_erori WHERE id = v_id;
   PERFORM set_config('d208_loader.declaratie_id', '', false);
   message := 'declaratia ' || v_id || ' incarcata';
   tip := 0;
END $$ LANGUAGE plpgsql;

CREATE OR REPLACE FUNCTION d208_loader.insert_declaratie208_v2(OUT message varchar, OUT tip integer,
      luna varchar, an varchar, d_rec varchar, nume_declar varchar, prenume_declar varchar,
      functie_declar varchar, cui varchar, den varchar, adresa varchar, telefon varchar,
      fax varchar, mail varchar, nrben varchar, tvalt varchar, tbaza varchar, timp varchar,
      totalplata_a varchar) AS $$
   UPDATE d208_loader.declaratie SET versiune = 'v2', luna = $1, an = $2, d_rec = $3,
      nume_declar = $4, prenume_declar = $5, functie_declar = $6, cui = $7, den = $8,
      adresa = $9, telefon = $10, fax = $11, mail = $12, nrben = $13, tvalt = $14, tbaza = $15,
      timp = $16, totalplata_a = $17
   WHERE id = (SELECT d208_loader.declaratie_curenta())
   RETURNING ('declaratie208 ' || id)::varchar, 0
$$ LANGUAGE sql;

CREATE OR REPLACE FUNCTION d208_loader.insert_declaratie208_v3(OUT message varchar, OUT tip integer,
      luna varchar, an varchar, d_rec varchar, nume_declar varchar, prenume_declar varchar,
      functie_declar varchar, cui varchar, den varchar, adresa varchar, telefon varchar,
      fax varchar, mail varchar, nrben varchar, tvals varchar, tvalt varchar, tvenit varchar,
      timp varchar, totalplata_a varchar) AS $$
   UPDATE d208_loader.declaratie SET versiune = 'v3', luna = $1, an = $2, d_rec = $3,
      nume_declar = $4, prenume_declar = $5, functie_declar = $6, cui = $7, den = $8,
      adresa = $9, telefon = $10, fax = $11, mail = $12, nrben = $13, tvals = $14, tvalt = $15,
      tvenit = $16, timp = $17, totalplata_a = $18
   WHERE id = (SELECT d208_loader.declaratie_curenta())
   RETURNING ('declaratie208 ' || id)::varchar, 0
$$ LANGUAGE sql;

CREATE OR REPLACE FUNCTION d208_loader.insert_declaratie208_v4(OUT message varchar, OUT tip integer,
      luna varchar, an varchar, d_rec varchar, nume_declar varchar, prenume_declar varchar,
      functie_declar varchar, cui varchar, den varchar, adresa varchar, telefon varchar,
      fax varchar, mail varchar, nrben varchar, tvals varchar, tvalt varchar, tvenit varchar,
      timp varchar, totalplata_a varchar, timps varchar) AS $$
   UPDATE d208_loader.declaratie SET versiune = 'v4', luna = $1, an = $2, d_rec = $3,
      nume_declar = $4, prenume_declar = $5, functie_declar = $6, cui = $7, den = $8,
      adresa = $9, telefon = $10, fax = $11, mail = $12, nrben = $13, tvals = $14, tvalt = $15,
      tvenit = $16, timp = $17, totalplata_a = $18, timps = $19
   WHERE id = (SELECT d208_loader.declaratie_curenta())
   RETURNING ('declaratie208 ' || id)::varchar, 0
$$ LANGUAGE sql;

CREATE OR REPLACE FUNCTION d208_loader.insert_op1_v2(OUT message varchar, OUT tip integer,
      nr_act varchar, mod_tr varchar, explicatie varchar, valt_t varchar, baza_t varchar,
      imp_t varchar) AS $$
   INSERT INTO d208_loader.op1 (declaratie_id, nr_act, mod_tr, explicatie, valt_t, baza_t, imp_t)
   VALUES (d208_loader.declaratie_curenta(), $1, $2, $3, $4, $5, $6)
   RETURNING ('op1 ' || id)::varchar, 0
$$ LANGUAGE sql;

CREATE OR REPLACE FUNCTION d208_loader.insert_op1_v3(OUT message varchar, OUT tip integer,
      nr_act varchar, mod_tr varchar, explicatie varchar, taxe_t varchar, vals_t varchar,
      valt_t varchar, venit_t varchar, notificare varchar) AS $$
   INSERT INTO d208_loader.op1 (declaratie_id, nr_act, mod_tr, explicatie, taxe_t, vals_t, valt_t,
      venit_t, notificare)
   VALUES (d208_loader.declaratie_curenta(), $1, $2, $3, $4, $5, $6, $7, $8)
   RETURNING ('op1 ' || id)::varchar, 0
$$ LANGUAGE sql;

CREATE OR REPLACE FUNCTION d208_loader.insert_op10_v3(OUT message varchar, OUT tip integer,
      den_bv varchar, cif_bv varchar, cota_bv varchar, venit_bv varchar, imp_bv varchar) AS $$
   INSERT INTO d208_loader.op10 (op1_id, den_bv, cif_bv, cota_bv, venit_bv, imp_bv)
   VALUES (currval('d208_loader.op1_id_seq'), $1, $2, $3, $4, $5)
   RETURNING ('op10 ' || id)::varchar, 0
$$ LANGUAGE sql;

CREATE OR REPLACE FUNCTION d208_loader.insert_op10_v4(OUT message varchar, OUT tip integer,
      den_bv varchar, cif_bv varchar, cota_bv varchar, venit_bv varchar, imp_bv varchar,
      imps_bv varchar) AS $$
   INSERT INTO d208_loader.op10 (op1_id, den_bv, cif_bv, cota_bv, venit_bv, imp_bv, imps_bv)
   VALUES (currval('d208_loader.op1_id_seq'), $1, $2, $3, $4, $5, $6)
   RETURNING ('op10 ' || id)::varchar, 0
$$ LANGUAGE sql;

CREATE OR REPLACE FUNCTION d208_loader.insert_op11_v3(OUT message varchar, OUT tip integer,
      den_cc varchar, cif_cc varchar, cota_cc varchar) AS $$
   INSERT INTO d208_loader.op11 (op1_id, den_cc, cif_cc, cota_cc)
   VALUES (currval('d208_loader.op1_id_seq'), $1, $2, $3)
   RETURNING ('op11 ' || id)::varchar, 0
$$ LANGUAGE sql;
