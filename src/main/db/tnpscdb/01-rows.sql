-- A few rows for the start chain: one topic with two questions and its notes.
INSERT INTO questions (ques_id, sub_cat1_id, sub_cat1, sub_cat2_id, sub_cat2, sub_cat3_id, sub_cat3, sub_cat4_id, sub_cat4, sub_cat5_id, sub_cat5,
  ques_type, ques, opt1, opt2, opt3, opt4, ans, ans_pos, explanation) VALUES
 (1, '1', 'jkpo;', '1', 'Grammar', '1', 'Letters', '0', '', '0', '', 'text', 'jkpo; vOj;Jf;fspy; capnuOj;Jf;fs; vj;jid?', '10', '12', '18', '30', 'B', '2', 'Tamil has 12 vowels.'),
 (2, '1', 'jkpo;', '1', 'Grammar', '1', 'Letters', '0', '', '0', '', 'text', 'nka;naOj;Jf;fs; vj;jid?', '12', '18', '216', '247', 'B', '2', 'Tamil has 18 consonants.');
INSERT INTO notes (notes_id, sub_cat1, sub_cat2_id, sub_cat2, sub_cat3_id, sub_cat3, content) VALUES
 (1, 'jkpo;', '1', 'Grammar', '1', 'Letters', '<p>Tamil has 12 vowels and 18 consonants.</p>');
-- One about_tnpsc row per entry of Main_aut_tnpsc's spinner (about_id = position + 1): Tamil (in the Bamini font, as the
-- app's own pages), then English.
INSERT INTO about_tnpsc (about_id, about, content) VALUES ('1', 'About', '<p><font face=''Bamini''><font face=arial>TNPSC</font> NjHTfSf;fhd gapw;rp.</font></p>'),
 ('2', 'English', '<p>About TNPSC, the English page.</p>');
